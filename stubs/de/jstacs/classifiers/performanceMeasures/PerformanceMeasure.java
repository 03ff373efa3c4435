// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.classifiers.performanceMeasures;

public interface PerformanceMeasure {
	/** The measure of a classification in which confusion[c][k] sequences of class c went to class k. */
	double compute( int[][] confusion );
}
