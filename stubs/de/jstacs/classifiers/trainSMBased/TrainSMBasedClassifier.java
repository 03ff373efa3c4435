// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.classifiers.trainSMBased;

import de.jstacs.classifiers.AbstractClassifier;
import de.jstacs.data.DNADataSet;
import de.jstacs.sequenceScores.statisticalModels.trainable.TrainableStatisticalModel;

/** Model c is trained on the c-th data set; the class probabilities are the data sets' relative sizes. */
public class TrainSMBasedClassifier extends AbstractClassifier<TrainableStatisticalModel> {
	public TrainSMBasedClassifier( TrainableStatisticalModel... models ) {
		super( models );
	}

	public void train( DNADataSet... data ) {
		for ( int c = 0; c < models.length; c++ ) models[c].train( data[c] );
		setClassParameters( data );
	}

	public TrainableStatisticalModel getModel( int i ) {
		return models[i];
	}
}
