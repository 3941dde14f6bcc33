/*
 * Sends a fixed text message to a fixed number through the wireless messaging API and keeps a
 * one-byte flag in the record store "frist" marking the game as registered. isRegistered reads
 * record 1 of that store; markRegistered creates or overwrites it.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * RegistrationHelper - 注册助手类
 * 处理短信注册和游戏注册状态管理
 */
public final class RegistrationHelper {
	/**
	 * 发送注册短信（失败时以固定内容重试）
	 * @param message 未使用，短信内容固定
	 * @return 是否发送成功
	 */
	public static final boolean sendSms(String message) {
		// The message argument is ignored; an IOException or a null newMessage result calls
		// sendSms again with the same fixed body.
		MessageConnection conn = null;
		String smsBody = "SMS_CODE_PLACEHOLDER";
		String number = "10600000000";
		boolean isSimulated = true;
		
		try {
			String smsUrl = "sms://" + number;
			conn = (MessageConnection) Connector.open(smsUrl);
			Message msg = conn.newMessage("text");
			if (msg == null)
				return sendSms(smsBody);
			
			msg = (TextMessage) conn.newMessage("text");
			msg.setAddress(smsUrl);
			((TextMessage) msg).setPayloadText("" + smsBody);
			conn.send(msg);
		} catch (IOException ioEx) {
			return sendSms(smsBody);
		} catch (Throwable t) {
			// A non-IO error makes the result false even when the connection then closes; true
			// needs no such error and a clean close.
			isSimulated = false;
		}
		
		if (conn != null)
			try {
				conn.close();
				return isSimulated;
			} catch (Exception ex) {
				return false;
			}
		return false;
	}

	/** 检查是否已注册 */
	public static final boolean isRegistered() {
		boolean result = false;
		int recordId = 0;
		byte[] data = new byte[1];
		
		try {
			// With createIfNecessary false a missing store throws, and the catch reports not
			// registered.
			RecordStore rs = RecordStore.openRecordStore("frist", false);
			if (rs.getNumRecords() > 0) {
				rs.getRecord(1, data, 0);
				// Only a first byte of 1 counts as registered; other values or an empty store give
				// false.
				recordId = data[0];
				if (recordId == 1) result = true;
				else result = false;
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			return false;
		}
		System.gc();
		return result;
	}

	/** 标记为已注册 */
	public static final boolean markRegistered() {
		byte[] data = new byte[1];
		
		try {
			RecordStore rs = RecordStore.openRecordStore("frist", true);
			data[0] = 1;
			// Record 1 is overwritten when the store holds exactly one record, otherwise a new
			// record is added; true is returned even if writing failed.
			if (rs.getNumRecords() == 1)
				rs.setRecord(1, data, 0, 1);
			else
				rs.addRecord(data, 0, 1);
			rs.closeRecordStore();
		} catch (Exception ex) {
			System.err.println("Exception caught while saving record");
			ex.printStackTrace();
		}
		System.gc();
		return true;
	}
}
