// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.classifiers.differentiableSequenceScoreBased;

public interface OptimizableFunction {
	/** How the numerical optimisation starts: PLUGIN, from the models' plug-in estimates. */
	enum KindOfParameter { PLUGIN }
}
