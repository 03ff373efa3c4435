// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.classifiers.differentiableSequenceScoreBased.gendismix;

import de.jstacs.classifiers.AbstractClassifier;
import de.jstacs.classifiers.differentiableSequenceScoreBased.logPrior.DoesNothingLogPrior;
import de.jstacs.data.DNADataSet;
import de.jstacs.sequenceScores.statisticalModels.differentiable.DifferentiableStatisticalModel;

import org.apache.commons.math3.optim.InitialGuess;
import org.apache.commons.math3.optim.MaxEval;
import org.apache.commons.math3.optim.SimpleValueChecker;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;
import org.apache.commons.math3.optim.nonlinear.scalar.ObjectiveFunction;
import org.apache.commons.math3.optim.nonlinear.scalar.ObjectiveFunctionGradient;
import org.apache.commons.math3.optim.nonlinear.scalar.gradient.NonLinearConjugateGradientOptimizer;

import java.util.Arrays;
import java.util.stream.DoubleStream;

/**
 * Trains class and model parameters jointly by MCL from the plug-in estimates and the log relative
 * class sizes with commons-math3's conjugate gradient optimizer (eps: convergence; lineEps and
 * startDistance: line search). The algorithm code, free and threads are not used.
 */
public class GenDisMixClassifier extends AbstractClassifier<DifferentiableStatisticalModel> {
	private final GenDisMixClassifierParameterSet params;
	/** Where the parameters of model c start in the vector of all parameters; class parameters come first. */
	private final int[] offsets;

	public GenDisMixClassifier( GenDisMixClassifierParameterSet params, DoesNothingLogPrior prior, LearningPrinciple principle, DifferentiableStatisticalModel[] models ) {
		super( models );
		this.params = params;
		offsets = new int[models.length + 1];
		offsets[0] = models.length;
		for ( int c = 0; c < models.length; c++ ) offsets[c + 1] = offsets[c] + models[c].getParameters().length;
	}

	public void train( DNADataSet... data ) {
		for ( DNADataSet d : data ) {
			if ( params.length() != 0 && d.getElementLength() != params.length() ) {
				throw new IllegalArgumentException( "The classifier takes sequences of length " + params.length() + ", not of length " + d.getElementLength() );
			}
		}
		setClassParameters( data );
		for ( int c = 0; c < models.length; c++ ) models[c].plugin( data[c] );
		DoubleStream start = Arrays.stream( classParameters );
		for ( DifferentiableStatisticalModel m : models ) start = DoubleStream.concat( start, Arrays.stream( m.getParameters() ) );
		NonLinearConjugateGradientOptimizer optimizer = new NonLinearConjugateGradientOptimizer( NonLinearConjugateGradientOptimizer.Formula.POLAK_RIBIERE,
				new SimpleValueChecker( params.eps(), params.eps() ), params.lineEps(), params.lineEps(), params.startDistance() );
		double[] best = optimizer.optimize( new MaxEval( Integer.MAX_VALUE ), GoalType.MAXIMIZE, new InitialGuess( start.toArray() ),
				new ObjectiveFunction( x -> conditionalLogLikelihood( x, null, data ) ),
				new ObjectiveFunctionGradient( x -> {
					double[] grad = new double[x.length];
					conditionalLogLikelihood( x, grad, data );
					return grad;
				} ) ).getPoint();
		setParameters( best );
	}

	private void setParameters( double[] x ) {
		System.arraycopy( x, 0, classParameters, 0, classParameters.length );
		for ( int c = 0; c < models.length; c++ ) System.arraycopy( x, offsets[c], models[c].getParameters(), 0, offsets[c + 1] - offsets[c] );
	}

	/** Sets all parameters to x and returns the conditional log-likelihood (per sequence if norm); adds its gradient to grad. */
	private double conditionalLogLikelihood( double[] x, double[] grad, DNADataSet[] data ) {
		setParameters( x );
		double f = params.norm() ? 1.0 / Arrays.stream( data ).mapToInt( DNADataSet::getNumberOfElements ).sum() : 1, sum = 0;
		for ( int c = 0; c < data.length; c++ ) {
			for ( int[] s : data[c].getSequences() ) {
				double[] l = logJoint( s );
				double z = logSumExp( l );
				sum += l[c] - z;
				if ( grad == null ) continue;
				for ( int k = 0; k < l.length; k++ ) {
					double w = f * ( ( k == c ? 1 : 0 ) - Math.exp( l[k] - z ) );
					grad[k] += w;
					models[k].logScore( s, grad, offsets[k], w );
				}
			}
		}
		return f * sum;
	}

	public DifferentiableStatisticalModel getDifferentiableSequenceScore( int i ) {
		return models[i];
	}
}
