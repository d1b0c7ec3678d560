package com.tcs.mastercraft.mcutil.logging;

/**
 * Takes the log elements of "UTCS" contexts into the queue and keeps the worker pool alive.
 * Workers above Worker's minimum retire whenever the queue is empty, and none remain once
 * ServerContext.stopLogger lowers the minimum to 0, so the single manager thread starts a new
 * worker while elements wait and fewer than the initial number of workers are counted.
 */
public class Manager extends Thread {

	/**
	 * A Thread starts only once, so this single instance allows a single manager.
	 */
	private static final Manager INSTANCE = new Manager();

	private Manager() {
		super("LogManager");
		// The manager alone must not keep the JVM running.
		setDaemon(true);
	}

	/**
	 * Queues one element for the workers.
	 */
	public static void pushIntoQueue(LogElement iLogElement) {
		// The queue is unbounded and never blocks, so callers never wait here.
		Global.logQueue.add(iLogElement);
	}

	/**
	 * Starts the manager thread. There is one instance, so a second call throws
	 * IllegalThreadStateException, which ServerContext.startLogger reports as already started.
	 */
	public static void startInstance() {
		INSTANCE.start();
	}

	/**
	 * Checks the queue every 10 ms, the interval idle workers wait; one worker is started per
	 * check, so a new worker can count itself in before the next check.
	 */
	public void run() {
		while (true) {
			if (!Global.logQueue.isEmpty()
					&& Worker.getNumberOfWorkers() < Worker.getInitialWorkerCount()) {
				// At most one worker starts per check.
				new Worker().start();
			}
			try {
				sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the manager, and after that no new workers are started.
				return;
			}
		}
	}
}
