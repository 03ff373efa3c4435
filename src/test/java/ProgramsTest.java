/*
 * Runs the three example programs in-process and checks what they print and the files they write.
 * output swaps System.out for an in-memory buffer around one call, and restores it even if the
 * program throws. checkSweep parses two blocks of the captured text: the table of nine
 * foreground/background order pairs with Sn, Sp and CR, and the threshold scan.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

/** Runs each program on the example input; surefire runs in example/. */
public class ProgramsTest {

	/**
	 * Lets the test lambdas call main methods that throw checked exceptions, which Runnable
	 * cannot.
	 */
	interface Main { void run() throws Exception; }

	static String output( Main main ) throws Exception {
		// Keeps the real stream so that finally can put it back; otherwise later tests would print
		// into a dead buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut( new PrintStream( buffer, true ) );
		try {
			main.run();
		} finally {
			System.setOut( out );
		}
		return buffer.toString();
	}

	/** The table of the 9 order pairs, one line a test sequence in tsv, and the scan -10.0 ... 15.0. */
	static void checkSweep( String out, String tsv ) throws Exception {
		// The part after the header is the table; if the header is missing, [1] throws.
		String[] rows = out.split( "Gesamt-Ergebnis: \n\nOrdnung_fg\tOrdnung_bg\tSn\tSp\tCR\n" )[1].split( "\n" );
		for ( int k = 0; k < 9; k++ ) {
			String[] fields = rows[k].split( "\t" );
			// k / 3 is the foreground order and k % 3 the background order; for example k = 5
			// expects "1 2".
			assertEquals( k / 3 + " " + k % 3, fields[0] + " " + fields[1] );
			for ( int i = 2; i < 5; i++ ) assertTrue( rows[k], Double.parseDouble( fields[i] ) >= 0 && Double.parseDouble( fields[i] ) <= 1 );
		}
		// Because split drops trailing empty strings, an empty tenth row means a blank line
		// follows the nine rows and more text comes after it.
		assertEquals( "", rows[9] );
		assertEquals( 20, Files.readAllLines( Paths.get( tsv ) ).size() );
		String[] scan = out.split( "t\tTP\tFP\tFN\tTN\tCR\n" )[1].trim().split( "\n" );
		// 251 rows from -10.0 to 15.0 inclusive fit an even step of 0.1: 25 / 0.1 + 1.
		assertEquals( 251, scan.length );
		assertTrue( scan[0].startsWith( "-10.0\t" ) );
		assertTrue( scan[250].startsWith( "15.0\t" ) );
	}

	@Test
	public void generativeSweep() throws Exception {
		checkSweep( output( () -> SDIIHomogen.main( new String[0] ) ), "scores_2_2.tsv" );
	}

	@Test
	public void discriminativeSweep() throws Exception {
		checkSweep( output( () -> SDIIHomogenDiscr.main( new String[0] ) ), "discriminative_0_0.tsv" );
	}

	@Test
	public void sequenceModelsPrintsTrainedClassifier() throws Exception {
		String out = output( () -> SequenceModels.main( new String[]{ "fg.fa", "bg.fa" } ) );
		assertTrue( out, out.contains( "class 0: parameter" ) && out.contains( "class 1: parameter" ) );
		assertTrue( out, out.contains( "position 11: P(A,C,G,T | T at distance 11)" ) );
	}

	@Test
	public void sequenceModelsRefusesBackgroundOfOtherLength() throws Exception {
		File bg = File.createTempFile( "short", ".fa" );
		bg.deleteOnExit();
		// A background file with one sequence of 10 symbols, so the program must refuse it.
		Files.write( bg.toPath(), Arrays.asList( ">short", "ACGTACGTAC" ) );
		try {
			SequenceModels.main( new String[]{ "fg.fa", bg.getPath() } );
			// AssertionError is not caught by the IllegalArgumentException handler below, so the
			// test fails.
			throw new AssertionError( "a background of length 10 was taken" );
		} catch ( IllegalArgumentException e ) {
			assertTrue( e.getMessage(), e.getMessage().contains( "length 10" ) );
		}
	}
}
