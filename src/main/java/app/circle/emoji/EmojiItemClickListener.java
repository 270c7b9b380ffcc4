/*
 * Handles taps in an emoji grid by editing the target EditText at its cursor, and only while that
 * field has focus. The delete cell removes either a whole emoji token or one character before the
 * cursor. Any other cell looks up its key as a public static String field on SmileUtils, turns
 * that text into a Spannable and inserts it if the field's length limit allows.
 */
package app.circle.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;

import app.ui.util.CommonUtils;

import java.lang.reflect.Field;

public class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	public final EmojiPanel panel;
	public final EmojiGridAdapter adapter;
	public final EditText editText;
	public final Context context;

	public EmojiItemClickListener(EmojiPanel panel, EmojiGridAdapter adapter, EditText editText, Context context) {
		this.panel = panel;
		this.adapter = adapter;
		this.editText = editText;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final String key = adapter.getItem(position);
		try {
			if (!editText.isFocused()) {
				return;
			}
			if ("v4_pic_circle_icon_face_delete".equals(key)) {
				if (!TextUtils.isEmpty(editText.getText())) {
					int selectionStart = editText.getSelectionStart();
					if (selectionStart > 0) {
						String body = editText.getText().toString();
						String tempStr = body.substring(0, selectionStart);
						// Example: text "ok[x]" with the cursor at 5 gives i = 2 and cs = "[x]".
						// If SmileUtils knows that key, characters 2 to 5 are deleted; otherwise
						// only the last one is.
						int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
						if (i != -1) {
							CharSequence cs = tempStr.substring(i, selectionStart);
							if (SmileUtils.containsKey(cs.toString())) {
								editText.getEditableText().delete(i, selectionStart);
							} else {
								editText.getEditableText().delete(selectionStart - 1, selectionStart);
							}
						} else {
							editText.getEditableText().delete(selectionStart - 1, selectionStart);
						}
					}
				}
			} else {
				// getField only finds public fields, and get(null) needs the field to be static.
				// An unknown key throws and ends in the catch below.
				Field field = Class.forName("com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils").getField(key);
				Spannable spannable = SmileUtils.getSmiledText(context, (String) field.get(null));
				// 超出输入框最大长度时不插入
				int maxLength = CommonUtils.getMaxLength(editText);
				// A max length of zero or less counts as no limit.
				if (maxLength <= 0 || editText.getText().toString().length() + spannable.length() <= maxLength) {
					editText.getText().insert(editText.getSelectionStart(), spannable);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
