// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.sequenceScores.statisticalModels.trainable;

import de.jstacs.data.DNADataSet;
import de.jstacs.sequenceScores.SequenceScore;

public interface TrainableStatisticalModel extends SequenceScore {
	void train( DNADataSet data );
}
