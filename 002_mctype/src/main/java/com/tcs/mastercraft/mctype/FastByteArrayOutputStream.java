package com.tcs.mastercraft.mctype;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An unsynchronized in-memory output stream. Unlike ByteArrayOutputStream it hands its
 * bytes to a reader without copying them, which makes copying an object by serialization
 * (write it here, read it back from getInputStream) cheaper.
 */
public class FastByteArrayOutputStream extends OutputStream {

	/**
	 * Buffer holding the written bytes; only the first size bytes are valid.
	 */
	private byte[] buf;

	private int size = 0;

	public FastByteArrayOutputStream() {
		// 5 * 1024 = 5120 bytes.
		this(5 * 1024);
	}

	public FastByteArrayOutputStream(int initSize) {
		this.buf = new byte[initSize];
	}

	/**
	 * Grows the buffer so that it can hold sz bytes.
	 */
	private void verifyBufferSize(int sz) {
		if (sz > buf.length) {
			byte[] old = buf;
			// Grows to at least sz and at least double the old size: 5120 bytes full plus one more
			// byte gives 10240.
			buf = new byte[Math.max(sz, 2 * buf.length)];
			System.arraycopy(old, 0, buf, 0, old.length);
		}
	}

	public void write(byte[] b, int off, int len) {
		verifyBufferSize(size + len);
		System.arraycopy(b, off, buf, size, len);
		size += len;
	}

	public void write(int b) {
		verifyBufferSize(size + 1);
		buf[size++] = (byte) b;
	}

	/**
	 * Returns a stream reading the bytes written so far. It shares this stream's buffer, so
	 * nothing should be written while it is read.
	 */
	public InputStream getInputStream() {
		// The returned stream sees only the first size bytes as of this call. Later writes are not
		// visible to it.
		return new ByteArrayInputStream(buf, 0, size);
	}
}
