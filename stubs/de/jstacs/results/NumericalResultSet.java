// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.results;

/** The values of the performance measures, in their order. */
public record NumericalResultSet( NumericalResult... results ) {
	public record NumericalResult( double value ) {
		public Double getValue() {
			return value;
		}
	}

	public NumericalResult getResultAt( int i ) {
		return results[i];
	}
}
