/*
 * Copies streams and closes or flushes resources quietly. Null arguments are skipped, checked
 * exceptions are swallowed and runtime exceptions are still thrown.
 */
package com.dalnovan.app;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

/**
 * Utilities to deal with Java streams and closeables.
 */
public final class StreamUtils {
	/**
	 * Reads 4 KiB chunks until read returns -1 and returns the byte count. Neither stream is
	 * closed or flushed. A long total avoids overflow on large copies.
	 */
	public static long copyStream(
		InputStream inputStream,
		OutputStream output
		) throws IOException {
		byte[] buffer = new byte[4 * 1024];
		int bytesRead;

		long total = 0;
		while (-1 != (bytesRead = inputStream.read(buffer))) {
			output.write(buffer, 0, bytesRead);
			total += bytesRead;
		}
		return total;
	}

	/** Copies data from {@code inputStream} to {@code outputStream}.

	Note: {@code inputStream} and {@code outputStream} are not closed.
	*/
    public static int copyStreamAsInt(
		InputStream inputStream,
		OutputStream output
		) throws IOException {

		long total = copyStream(inputStream, output);
		// All the data is still copied even when the result is -1. For example, 3,000,000,000
		// bytes exceeds Integer.MAX_VALUE and returns -1.
		return (total > Integer.MAX_VALUE) ? -1 : (int) total;
	}

	public static void closeQuietly(AssetFileDescriptor file) {
	    if (null != file) {
	      try {
	        file.close();
	      } catch (RuntimeException ex) {
	        throw ex;
	      } catch (Exception e) {
	        // Ignore
	      }
	    }
	}

	public static void closeQuietly(Cursor cursor) {
		if (null != cursor) {
			try {
				cursor.close();
			} catch (RuntimeException ex) {
				throw ex;
			} catch (Exception e) {
				// Ignore
			}
		}
	}

	public static void closeQuietly(Closeable stream) {
		if (null != stream) {
			try {
				stream.close();
			} catch (RuntimeException ex) {
				throw ex;
			} catch (Exception e) {
				// Ignore
			}
		}
	}

	/**
	 * A failed flush gives no sign, so data may not have reached the target; callers that need to
	 * know should flush directly.
	 */
	public static void flushQuietly(Flushable stream) {
		if (null != stream) {
			try {
				stream.flush();
			} catch (RuntimeException ex) {
				throw ex;
			} catch (Exception e) {
				// Ignore
			}
		}
	}

	public static void closeQuietly(ZipFile file) {
		if (null != file) {
			try {
				file.close();
			} catch (RuntimeException ex) {
				throw ex;
			} catch (Exception e) {
				// Ignore
			}
		}
	}
}
