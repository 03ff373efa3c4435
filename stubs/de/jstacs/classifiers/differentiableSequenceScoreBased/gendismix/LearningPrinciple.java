// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.classifiers.differentiableSequenceScoreBased.gendismix;

/** MCL: maximum conditional likelihood. */
public enum LearningPrinciple { MCL }
