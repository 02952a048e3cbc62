/*
 * Reads a whole text source into a String. It tries a context-class-loader resource first, then a
 * file path, and finally drains the Reader in 4096-character chunks. Read, file-open and close
 * failures become LuxDefinitionException.
 */
package org.norveza.search.schema.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.norveza.search.schema.LuxDefinitionException;

public class TextFile {
	
	public static String read(final String source) {
		final InputStream inputStream = Thread.currentThread()
				.getContextClassLoader().getResourceAsStream(source);
		if (inputStream == null) {
			// A name that is neither a classpath resource nor an existing file ends here as a
			// wrapped FileNotFoundException.
			return TextFile.read(new File(source));
		}
		// InputStreamReader, like FileReader below, decodes with the platform default charset.
		return TextFile.read(new InputStreamReader(inputStream));
	}

	public static String read(final File file) {
		try {
			return TextFile.read(new FileReader(file));
		} catch (final FileNotFoundException e) {
			throw new LuxDefinitionException(e);
		}
	}

	public static String read(final Reader reader) {
		final int BUFFER_SIZE = 4096;

		final char[] buffer = new char[BUFFER_SIZE];

		final StringBuffer text = new StringBuffer();

		try {
			try {
				int bufferLen;
				// read returns -1 at end of input, which stops the loop. The finally block closes
				// the reader even when reading fails.
				while ((bufferLen = reader.read(buffer)) > 0) {
					text.append(buffer, 0, bufferLen);
				}
			} catch (final IOException e) {
				throw new LuxDefinitionException(e);
			} finally {
				reader.close();
			}
		} catch (final IOException e) {
			throw new LuxDefinitionException(e);
		}

		return text.toString();
	}

}
