/*
 * Trains a classifier of two homogeneous Markov models, coding DNA as class 0 and noncoding as
 * class 1, for every pair of foreground and background orders from 0 to the maximum. It stores
 * three classification rates per pair for the printed tables. The models of the pair equal to
 * order_fg and order_bg are then kept to score each test sequence by its log-score difference.
 * These differences are written to a TSV file and counted as TP, FP, FN and TN at 251 thresholds,
 * next to a threshold derived from the training-set class frequencies.
 */
import de.jstacs.classifiers.performanceMeasures.ClassificationRate;
import de.jstacs.classifiers.performanceMeasures.PerformanceMeasure;
import de.jstacs.classifiers.performanceMeasures.PerformanceMeasureParameterSet;
import de.jstacs.classifiers.trainSMBased.TrainSMBasedClassifier;
import de.jstacs.data.DNADataSet;
import de.jstacs.data.alphabets.DNAAlphabetContainer;
import de.jstacs.sequenceScores.statisticalModels.trainable.TrainableStatisticalModel;
import de.jstacs.sequenceScores.statisticalModels.trainable.discrete.homogeneous.HomogeneousMM;
import de.jstacs.sequenceScores.statisticalModels.trainable.discrete.homogeneous.parameters.HomMMParameterSet;

import java.io.PrintWriter;

public class SDIIHomogen {
	public static void main( String[] args ) throws Exception {

		// The max orders bound both loops (3 x 3 pairs here). order_fg and order_bg pick the pair
		// kept for scoring and must lie between 0 and the max, or m_fg stays null and the scoring
		// after the loops fails.
		int max_order_bg = 2;
		int max_order_fg = 2;
		int order_bg = 2;
		int order_fg = 2;

		DNADataSet codingTrain = new DNADataSet("coding_train.txt", '#');
		DNADataSet nonTrain = new DNADataSet("noncoding_train.txt", '#');

		DNADataSet codingTest = new DNADataSet("coding_test.txt", '#');
		DNADataSet nonTest = new DNADataSet("noncoding_test.txt", '#');

		// With this single measure, getResultAt(0) below always yields the classification rate.
		PerformanceMeasureParameterSet params = new PerformanceMeasureParameterSet(new PerformanceMeasure[]{new ClassificationRate()});

		// Per order pair, index 0 is the rate on coding test data alone, 1 on noncoding alone and
		// 2 on both, printed later as Sn, Sp and CR.
		double[][][] crs = new double[max_order_fg+1][max_order_bg+1][3];

		TrainableStatisticalModel m_fg = null;
		TrainableStatisticalModel m_bg = null;

		for ( byte i = 0; i <= max_order_fg; i++ ) {
			for ( byte j = 0; j <= max_order_bg; j++ ) {

				System.out.println("################################################");
				System.out.println("Foreground order = "+i+" , background order = "+j);
				System.out.println();

				// An equivalent sample size of 0 adds no pseudocounts, so the parameters come from
				// the training counts alone.
				HomogeneousMM fg = new HomogeneousMM( new HomMMParameterSet(DNAAlphabetContainer.SINGLETON, 0, "", i) );
				HomogeneousMM bg = new HomogeneousMM( new HomMMParameterSet(DNAAlphabetContainer.SINGLETON, 0, "", j) );

				// Argument order fixes the classes: fg is class 0 and bg is class 1, matching the
				// order of the data sets passed to train.
				TrainSMBasedClassifier cl = new TrainSMBasedClassifier(fg, bg);

				// training
				cl.train(codingTrain, nonTrain);

				System.out.println(cl);

				// evaluation of the classifier
				// for all (cl, P+, P-), class 0 is regarded as positive class (class 1 as negative class)
				crs[i][j][0] = (Double)cl.evaluate(params, true, codingTest, null).getResultAt(0).getValue(); // using P+
				crs[i][j][1] = (Double)cl.evaluate(params, true, null, nonTest).getResultAt(0).getValue(); // using P-
				crs[i][j][2] = (Double)cl.evaluate(params, true, codingTest, nonTest).getResultAt(0).getValue(); // using P+ and P-

				// if the current values of i and j are equal to those of order_fg and order_bg, then
				// the current model used for classification is stored in m_fg (foreground) and
				// m_bg (background)
				if ( i == order_fg && j == order_bg ) {
					m_fg = (TrainableStatisticalModel) cl.getModel(0);
					m_bg = (TrainableStatisticalModel) cl.getModel(1);
				}

			}
		}

		// get the class probabilities (here, simply relative frequencies)
		double codingElements = codingTrain.getNumberOfElements();
		double nonCodingElements = nonTrain.getNumberOfElements();

		System.out.println("Klassenwahrscheinlichkeiten: fg = "+(codingElements/(codingElements+nonCodingElements))+" , bg = "+(nonCodingElements/(codingElements+nonCodingElements)));
		System.out.println();

		System.out.println();
		System.out.println("Gesamt-Ergebnis: ");
		System.out.println();
		System.out.println("Ordnung_fg\tOrdnung_bg\tSn\tSp\tCR");
		for ( int i = 0; i <= max_order_fg; i++ ) {
			for ( int j = 0; j <= max_order_bg; j++ ) {
				System.out.println(i+"\t"+j+"\t"+crs[i][j][0]+"\t"+crs[i][j][1]+"\t"+crs[i][j][2]);
			}
		}

		System.out.println();
		System.out.println("Gesamt-Ergebnis (relevanter Ausschnitt): ");
		System.out.println();
		System.out.println("Ordnung_fg\tOrdnung_bg\tSn\tSp\tCR");
		for ( int i = 0; i <= max_order_fg; i++ ) {
			System.out.println(i+"\t"+i+"\t"+crs[i][i][0]+"\t"+crs[i][i][1]+"\t"+crs[i][i][2]);
		}
		System.out.println();

		// get the sequence scores for the test sets
		double[] codingTestScores_fg = m_fg.getLogScoreFor( codingTest );
		double[] nonCodingTestScores_fg = m_fg.getLogScoreFor( nonTest );

		double[] codingTestScores_bg = m_bg.getLogScoreFor( codingTest );
		double[] nonCodingTestScores_bg = m_bg.getLogScoreFor( nonTest );

		// save the score differences (foreground minus background) of the test sequences
		PrintWriter wr = new PrintWriter("scores_"+order_fg+"_"+order_bg+".tsv");
		for( int i = 0; i < codingTestScores_fg.length; i++ ) {
			wr.println("fg\t"+i+"\t"+(codingTestScores_fg[i]-codingTestScores_bg[i]));
		}
		for( int i = 0; i < nonCodingTestScores_fg.length; i++ ) {
			wr.println("bg\t"+i+"\t"+(nonCodingTestScores_fg[i]-nonCodingTestScores_bg[i]));
		}
		wr.close();

		// threshold t estimated from the class probabilities of the training set
		double t_real = Math.log( nonCodingElements / (codingElements+nonCodingElements) ) - Math.log( codingElements / (codingElements+nonCodingElements) );
		System.out.println("t estimated from training set = "+(t_real));
		System.out.println("t\tTP\tFP\tFN\tTN\tCR");

		// Integer steps avoid floating-point drift: t runs from -10.0 to 15.0 in steps of 0.1.
		for ( int n = -100; n <= 150; n++ ) {
			double t = n / 10.0;

			int TP = 0;
			int FN = 0;
			// A tie with diff == t counts as negative here, matching the <= test for noncoding
			// sequences below.
			for ( int i = 0; i < codingTestScores_fg.length; i++ ) {
				double diff = (codingTestScores_fg[i]-codingTestScores_bg[i]);
				if ( diff > t ) TP++;
				else            FN++;
			}

			int TN = 0;
			int FP = 0;
			for ( int i = 0; i < nonCodingTestScores_fg.length; i++ ) {
				double diff = (nonCodingTestScores_fg[i]-nonCodingTestScores_bg[i]);
				if ( diff <= t ) TN++;
				else            FP++;
			}

			double CR = (double)( TP + TN )/( TP + TN + FP + FN );

			System.out.println( t+"\t"+TP+"\t"+FP+"\t"+FN+"\t"+TN+"\t"+CR );

		}

	}
}
