/*
 * Checks RegistrationHelper against the stub SMS connection: sendSms gives false while delivery is
 * refused and true once allowed, recording the fixed address and text; the registered flag starts
 * false and stays true once set.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class RegistrationHelperTest {
	@BeforeClass
	public static void emulator() {
		Emulator.start();
	}

	@Test
	public void smsIsUnpaidUnlessDeliveredAndTheFlagIsKept() {
		assertFalse(RegistrationHelper.sendSms("ignored"));
		assertNull(Connection.sentText);
		Connection.allowDelivery(true);
		try {
			assertTrue(RegistrationHelper.sendSms("ignored"));
		} finally {
			// Restores refusal even if the assertion fails, so later tests see the default.
			Connection.allowDelivery(false);
		}
		assertEquals("sms://10600000000", Connection.sentAddress);
		assertEquals("SMS_CODE_PLACEHOLDER", Connection.sentText);

		assertFalse(RegistrationHelper.isRegistered());
		assertTrue(RegistrationHelper.markRegistered());
		assertTrue(RegistrationHelper.isRegistered());
		RegistrationHelper.markRegistered();
		assertTrue(RegistrationHelper.isRegistered());
	}
}
