// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.classifiers.differentiableSequenceScoreBased.logPrior;

/** The prior that adds nothing to the optimised function. */
public final class DoesNothingLogPrior {
	public static final DoesNothingLogPrior defaultInstance = new DoesNothingLogPrior();

	private DoesNothingLogPrior() {}
}
