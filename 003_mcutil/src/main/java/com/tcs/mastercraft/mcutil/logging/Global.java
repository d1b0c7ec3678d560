package com.tcs.mastercraft.mcutil.logging;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * State shared by the logging threads.
 */
public class Global {

	/**
	 * Log elements waiting for a Worker. Filled by Manager.pushIntoQueue from any request thread
	 * and polled by all workers at once; poll returns null once the queue is empty.
	 */
	public static final Queue<LogElement> logQueue = new ConcurrentLinkedQueue<LogElement>();
}
