// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.sequenceScores.statisticalModels.trainable.discrete.homogeneous.parameters;

import de.jstacs.data.alphabets.DNAAlphabetContainer;

public record HomMMParameterSet( DNAAlphabetContainer alphabet, double ess, String description, int order ) {}
