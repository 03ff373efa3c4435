// Stand-in for the de.jstacs library, written from its callers in this project.
package de.jstacs.data;

import de.jstacs.data.alphabets.DNAAlphabetContainer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** DNA sequences read from a file, one a line, as symbol codes of DNAAlphabetContainer. */
public class DNADataSet {
	private final List<int[]> sequences = new ArrayList<>();

	/** Reads a FASTA file: lines starting with '>' are skipped. */
	public DNADataSet( String file ) throws IOException {
		this( file, '>' );
	}

	/** Skips empty lines and lines starting with ignore; any other symbol than A, C, G, T is refused. */
	public DNADataSet( String file, char ignore ) throws IOException {
		List<String> lines = Files.readAllLines( Paths.get( file ) );
		for ( int n = 0; n < lines.size(); n++ ) {
			String line = lines.get( n ).trim();
			if ( line.isEmpty() || line.charAt( 0 ) == ignore ) continue;
			int[] s = new int[line.length()];
			for ( int i = 0; i < s.length; i++ ) {
				s[i] = DNAAlphabetContainer.SYMBOLS.indexOf( Character.toUpperCase( line.charAt( i ) ) );
				if ( s[i] < 0 ) {
					throw new IllegalArgumentException( file + ", line " + (n+1) + ": '" + line.charAt( i ) + "' is not one of A, C, G, T" );
				}
			}
			sequences.add( s );
		}
	}

	public List<int[]> getSequences() {
		return sequences;
	}

	public int getNumberOfElements() {
		return sequences.size();
	}

	/** The length that all sequences share, 0 if their lengths differ. */
	public int getElementLength() {
		int length = getMaximalElementLength();
		for ( int[] s : sequences ) if ( s.length != length ) return 0;
		return length;
	}

	public int getMaximalElementLength() {
		return sequences.stream().mapToInt( s -> s.length ).max().orElse( 0 );
	}

	public DNAAlphabetContainer getAlphabetContainer() {
		return DNAAlphabetContainer.SINGLETON;
	}
}
