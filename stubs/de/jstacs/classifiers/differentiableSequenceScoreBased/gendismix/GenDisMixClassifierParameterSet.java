// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.classifiers.differentiableSequenceScoreBased.gendismix;

import de.jstacs.classifiers.differentiableSequenceScoreBased.OptimizableFunction;
import de.jstacs.data.alphabets.DNAAlphabetContainer;

/** length: the sequence length that the classifier takes, 0 for any. See GenDisMixClassifier for the rest. */
public record GenDisMixClassifierParameterSet( DNAAlphabetContainer alphabet, int length, byte algorithm, double eps,
		double lineEps, double startDistance, boolean free, OptimizableFunction.KindOfParameter kind, boolean norm, int threads ) {}
