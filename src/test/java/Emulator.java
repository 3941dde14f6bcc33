import org.microemu.app.Headless;

/** Starts the game once in MicroEmulator, headless, as the README's headless command does. */
public final class Emulator {
	private static boolean started;

	public static synchronized void start() {
		if (!started)
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GameMIDlet"});
		started = true;
	}

	/** Waits up to two seconds for a condition that a loop or the event thread sets. */
	public static boolean waitFor(java.util.concurrent.Callable<Boolean> check) throws Exception {
		for (int i = 0; i < 200 && !check.call(); i++)
			Thread.sleep(10);
		return check.call();
	}
}
