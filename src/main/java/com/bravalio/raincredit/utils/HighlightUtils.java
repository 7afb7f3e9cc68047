package com.bravalio.raincredit.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.bravalio.raincredit.view.widget.LinkSpan;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Coloured and linked parts of texts, amounts, and the phone and ID card number rules.
 */
public class HighlightUtils {

	/**
	 * The whole string must match: exactly 11 digits with the second digit 3 to 9, so "138 0000
	 * 0000" or "+8613800000000" fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
	/**
	 * One weight for each of the first 17 characters; the 18th is the check character.
	 */
	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	/**
	 * Indexed by the weighted sum modulo 11, so a remainder of 2 expects "X".
	 */
	private static final String ID_CHECK_CODES = "10X98765432";

	private static HighlightUtils instance = null;

	private HighlightUtils() {}

	public static HighlightUtils getInstance() {
		if (instance == null) {
			synchronized (HighlightUtils.class) {
				if (instance == null) {
					instance = new HighlightUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * Colours the characters from start (inclusive) to end (exclusive).
	 */
	public SpannableStringBuilder highlight(Context context, String text, int color, int start, int end) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// start and end must lie within text, or setSpan throws; text later inserted at either
		// edge stays uncoloured.
		builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	/**
	 * Colours the characters from start to end of the string resource and makes them a link that
	 * calls the listener; the text view is made to pass clicks to its links.
	 */
	public SpannableStringBuilder highlight(Context context, TextView textView, int textRes, int color, int start, int end,
											LinkSpan.LinkClickListener listener) {
		SpannableStringBuilder builder = highlight(context, context.getString(textRes), color, start, end);
		builder.setSpan(new LinkSpan(color, listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Without this movement method the link span receives no clicks.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		return builder;
	}

	/**
	 * Two decimals with thousands separators, e.g. 12345.6 gives "12,345.60".
	 */
	public String formatAmount(double amount) {
		// Uses the default locale's symbols and half-even rounding, so 0.125 gives "0.12".
		return new DecimalFormat("#,##0.00").format(amount);
	}

	/**
	 * A mainland mobile number: 11 digits, starting 13 to 19.
	 */
	public static boolean isValidMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean isPhoneNum(String phone) {
		return isValidMobile(phone);
	}

	/**
	 * An 18-character resident ID card number whose last character matches its check code.
	 */
	public static boolean isIdCardValid(String idCard) {
		if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// The last character may be lower case, hence the upper-casing before comparing.
		return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}
}
