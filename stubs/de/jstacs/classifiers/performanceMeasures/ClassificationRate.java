// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.classifiers.performanceMeasures;

/** The share of the sequences that went to their own class. */
public class ClassificationRate implements PerformanceMeasure {
	public double compute( int[][] confusion ) {
		double right = 0, all = 0;
		for ( int c = 0; c < confusion.length; c++ ) {
			for ( int k = 0; k < confusion[c].length; k++ ) all += confusion[c][k];
			right += confusion[c][c];
		}
		return right / all;
	}
}
