// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.classifiers.performanceMeasures;

public record PerformanceMeasureParameterSet( PerformanceMeasure[] measures ) {}
