/*
 * Reads a foreground and a background DNA data set from the two paths given as arguments. It
 * builds one LimitedSparseLocalInhomogeneousMixtureDiffSM_higherOrder model per set with a BDeu
 * prior type, trains both jointly in a GenDisMixClassifier under the MCL principle without a prior
 * term, and prints the trained classifier.
 */
import de.jstacs.classifiers.differentiableSequenceScoreBased.OptimizableFunction;
import de.jstacs.classifiers.differentiableSequenceScoreBased.gendismix.GenDisMixClassifier;
import de.jstacs.classifiers.differentiableSequenceScoreBased.gendismix.GenDisMixClassifierParameterSet;
import de.jstacs.classifiers.differentiableSequenceScoreBased.gendismix.LearningPrinciple;
import de.jstacs.classifiers.differentiableSequenceScoreBased.logPrior.DoesNothingLogPrior;
import de.jstacs.data.DNADataSet;
import de.jstacs.sequenceScores.statisticalModels.differentiable.DifferentiableStatisticalModel;
import de.jstacs.sequenceScores.statisticalModels.differentiable.localMixture.LimitedSparseLocalInhomogeneousMixtureDiffSM_higherOrder;

public class SequenceModels {
	public static void main( String[] args ) throws Exception {
		// Fewer than two arguments make this throw ArrayIndexOutOfBoundsException.
		DNADataSet fg = new DNADataSet(args[0]);
		DNADataSet bg = new DNADataSet(args[1]);
		DifferentiableStatisticalModel fgModel = new LimitedSparseLocalInhomogeneousMixtureDiffSM_higherOrder(fg.getAlphabetContainer(),fg.getElementLength(),1,Integer.MAX_VALUE,4,1,LimitedSparseLocalInhomogeneousMixtureDiffSM_higherOrder.PriorType.BDeu);
		DifferentiableStatisticalModel bgModel = new LimitedSparseLocalInhomogeneousMixtureDiffSM_higherOrder(bg.getAlphabetContainer(),bg.getElementLength(),1,Integer.MAX_VALUE,4,1,LimitedSparseLocalInhomogeneousMixtureDiffSM_higherOrder.PriorType.BDeu);
		// Alphabet and sequence length come from the foreground set only. PLUGIN starts the
		// optimisation from plug-in estimates, and the last argument runs it in one thread.
		GenDisMixClassifierParameterSet pars = new GenDisMixClassifierParameterSet(fg.getAlphabetContainer(), fg.getElementLength(), (byte) 18, 1e-6, 1e-6, 1e-4, false, OptimizableFunction.KindOfParameter.PLUGIN, true, 1);
		GenDisMixClassifier cl = new GenDisMixClassifier(pars,DoesNothingLogPrior.defaultInstance,LearningPrinciple.MCL,new DifferentiableStatisticalModel[]{fgModel,bgModel});
		cl.train(fg, bg);
		System.out.println(cl);
	}
}
