/*
 * Turns stored scan results into short display strings, one static method per kind of content,
 * with no shared state. NFCData getters parse item.data as JSON, read fixed keys and join them
 * with ", ". On a JSONException they print the trace and return "". History getters work on
 * item.result by splitting on ":" or " ", or by cutting between markers such as "sms:", "mailto:"
 * and "S:". Several of them branch on whether item.type is History.NFC. The mail getters share
 * subjectStart to find where an address ends.
 */
package com.norlezo.app.format;

import com.norlezo.app.models.History;
import com.norlezo.app.models.NFCData;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultFormatter {



	static String placeholder= "a";


	/**
	 * Scans in order and stops at the first entry containing part as a substring, so {"a:1","b:2"}
	 * with "b" gives 1; no match gives -1.
	 */
	public static int indexOfPart(String[] items, String part) {
		int index = -1;
		for (int i=0; i <items.length; i++) {
			if (items[i].contains(part)) {
				index = i;
 			 	 break;
			}
		}
		return index;
	}

	public static String getPlainText(History item) {
		return item.result;
	}

	public static  String getName(NFCData item) {

		try {
			JSONObject jsonObject = new JSONObject(item.data);
			// A missing "name" key throws like malformed JSON, so either way the result is "".
			return jsonObject.getString("name");
		} catch (JSONException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return "";
	}

	public static String getContactName(History item) {
		String name = "";

			// Only the first vCard is read; its formatted name wins, else given and family names
			// are joined by a space.
			VCard vcard = Ezvcard.parse(item.result).first();
		if (vcard.getFormattedName() != null) {
			name = vcard.getFormattedName().getValue();
		} else if (vcard.getStructuredName() != null) {
			name = vcard.getStructuredName().getGiven() + " " + vcard.getStructuredName().getFamily();
		}

		 return name;
	}

	public static String getNumberAndMessage(NFCData item) {
		try {
			JSONObject jsonObject = new JSONObject(item.data);
			// Both keys must be present, or the whole result is "" rather than a partial string.
			return jsonObject.getString("number") + ", " + jsonObject.getString("message");
		} catch (JSONException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return "";
	}

	public static String getToggles(History item) {
		String result = "";
		String data = item.result;
		// Each check is a substring test, so output follows this fixed order, not the order in
		// data: "Light;Bluetooth" gives "Bluetooth ,Light ".
		if(data.contains("Bluetooth")){
			result += "Bluetooth ,";
		}

		if(data.contains("Wifi")){
			result += "Wifi ,";
		}
		if(data.contains("Location")){
			result += "Location ,";
		}
		if(data.contains("Airplane")){
			result += "Airplane ,";
		}
		if(data.contains("MobileData")){
			result += "MobileData ,";
		}
		if(data.contains("Brightness")){
			result += "Brightness ,";
		}
		if(data.contains("Ringer")){
			result += "Ringer ,";
		}
		if(data.contains("Volume")){
			result += "Volume ,";
		}
		if(data.contains("Light")){
			result += "Light ,";
		}
		// Drops only the final comma, so "Bluetooth ,Wifi ," becomes "Bluetooth ,Wifi ". With no
		// toggle named the label stays empty.
		result = result.substring(0,Math.max(0, result.length()-1));
		return result;
	}

	public static String getLocation(NFCData item) {
		try {
			JSONObject jsonObject = new JSONObject(item.data);
			return jsonObject.getString("lat") + ", " + jsonObject.getString("long") + ", " +
					jsonObject.getString("desc");
		} catch (JSONException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return "";
	}

	public static String getSmsText(History item) {

		// For NFC the number lies between "sms:" and "?body=", so "sms:123?body=hi" gives "Sms:
		// 123". Other types take the second ":" field. A result with no ":" gives null.
		if (item.type == History.NFC) {
			if (item.result.contains("?body=")) {
				String sms = item.result.substring(item.result.indexOf("sms:"),
						item.result.indexOf("?body=")).replace("sms:", "");
				return "Sms: " + sms;
			} else {
				String sms = item.result.replace("sms:", "");
				return "Sms: " + sms;
			}
		} else {
			String[] parts = item.result.split(":");

			if (parts.length > 1) {
				String number = parts[1];
				return "Sms: " + number;
			}
		}

		return null;
	}

	public static String getAddress(NFCData item) {
		try {
			JSONObject jsonObject = new JSONObject(item.data);
			// Needs all four keys; the first missing one ends the attempt with "".
			return jsonObject.getString("street") + ", " + jsonObject.getString("city")
					+ ", " + jsonObject.getString("state") + ", " + jsonObject.getString("country");
		} catch (JSONException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return "";
	}

	public static String getPhoneNumber(History item) {
		// Takes the second ":" field, so "tel:555" gives "Phone: 555". A result without ":" gives
		// the bare label.
		String[] parts = item.result.split(":");
		if (parts.length > 1) {
			return "Phone: " + parts[1];
		} else {
			return "Phone: ";
		}

	}

	public static String getMailAddress(NFCData item) {
		// Keeps everything before "?subject=", including the scheme, so "mailto:a@b?subject=x"
		// gives "mailto:a@b".
		return item.data.substring(0, subjectStart(item.data));
	}

	public static String getRawText(History item) {
		return item.result;
	}

	public static String getWifiCredentials(NFCData item) {
		try {
			JSONObject jsonObject = new JSONObject(item.data);
			return jsonObject.getString("ssid") + ", " + jsonObject.getString("pass") + ", " +
					jsonObject.getString("encrypt");
		} catch (JSONException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return "";
	}

	public static String getFirstValue(History item) {
		// Takes the first comma field of the second ":" field, so "geo:12.5,40.1" gives "12.5". No
		// ":" gives "".
		String[] parts = item.result.split(":");
		String value = "";
		if (parts.length > 1) {
			String result = parts[1];
			String[] values = result.split(",");
			value = values[0];
		}

		return value;
	}

	public static String getBluetoothDevice(NFCData item) {
		try {
			JSONObject jsonObject = new JSONObject(item.data);
			// Device name, MAC and class are joined in that order.
			return jsonObject.getString("device") + ", " + jsonObject.getString("mac") +
					", " + jsonObject.getString("class");
		} catch (JSONException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return "";
	}

	/** Where the address of a mailto: ends: at its subject, or at the end when it has none. */
	private static int subjectStart(String mailto) {
		int end = mailto.indexOf("?subject=");
		// indexOf returns -1 when there is no subject, so the whole string's length is used as the
		// end.
		return end < 0 ? mailto.length() : end;
	}

	/**
	 * Type 1 expects a lowercase "mailto:" up to "?subject=" (or the end). Other types accept either an
	 * uppercase "MAILTO:" or a "TO:...;" record, so "TO:a@b;SUB:hi" gives "a@b".
	 */
	public static String getEmailAddress(History item) {
		String result = "";
		if (item.type == History.NFC) {
			result = item.result.substring(item.result.indexOf("mailto:"),
					subjectStart(item.result));
			return result.replace("mailto:", "");
		} else {
			if (item.result.startsWith("MAILTO:")) {
				result = item.result.substring(item.result.indexOf("MAILTO:"),
						subjectStart(item.result));

				return result.replace("MAILTO:", "");
			} else {
				result = item.result.substring(item.result.indexOf("TO:"),
						item.result.indexOf(";", item.result.indexOf("TO:")));
				return result.replace("TO:", "");
			}

		}

	}

	/**
	 * A result without a space has no second token and gives "".
	 */
	public static String getSecondToken(History item) {
		String name = "";
		// With "Ann Lee" this gives "Lee".
		String[] tokens = item.result.split(" ");
		name = tokens.length > 1 ? tokens[1] : "";
		return name;
	}

	public static String getWifiSsid(History item) {

		// NFC results hold JSON with an "ssid" key; a parse failure yields null, not "".
		if (item.type == History.NFC) {
			try {
				JSONObject jsonObject= new JSONObject(item.result);
				return "WiFi: " + jsonObject.getString("ssid");
			} catch (JSONException e) {
				ThrowableExtension.printStackTrace(e);
			}

			return null;
		} else {
			// The SSID ends at the first ";" after "S:", whichever fields come before or after it.
			// For example, "WIFI:S:home;T:WPA;P:x;;" and "WIFI:S:home;;" give "WiFi: home".
			if (item.result.startsWith("WIFI:T")) {
				String ssid = item.result.substring(item.result.indexOf("S:"),
						item.result.indexOf(";", item.result.indexOf("S:"))).
						replace("S:", "");

				return "WiFi: " + ssid;
			} else {
				String ssid = item.result.substring(item.result.indexOf("S:"),
						item.result.indexOf(";", item.result.indexOf("S:"))).
						replace("S:", "");

				return "WiFi: " + ssid;
			}

		}

	}

	public static String getContent(History item) {

		// Returned exactly as stored, with no label added.
		return item.result;

	}

	public static String getBluetoothName(History item) {
		// A null result gives the bare label, while non-JSON text gives null.
		if(item.result!=null){
			try {
				JSONObject jsonObject= new JSONObject(item.result);
				return "Bluetooth: " + jsonObject.getString("name");
			} catch (JSONException e) {
				ThrowableExtension.printStackTrace(e);
			}
			return null;
		} else {
			return "Bluetooth: ";
		}
	}
}
