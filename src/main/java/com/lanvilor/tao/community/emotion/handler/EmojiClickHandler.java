package com.lanvilor.tao.community.emotion.handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.lanvilor.tao.community.emotion.util.EmojiRepository;

import java.lang.ref.WeakReference;

/**
 * Puts a tapped emoji into the bound input, and takes one out when the grid's last cell (delete) is
 * tapped. There is one shared handler: the screen binds its input, and the emoji grids of its panel
 * fetch their click listeners from the same handler.
 */
public class EmojiClickHandler {

    private static EmojiClickHandler instance;

    private Context context;
    private WeakReference<EditText> editTextRef;

    private EmojiClickHandler() {
    }

    /**
     * Returns the shared handler; the input bound last stays bound.
     */
    public static EmojiClickHandler create(Activity activity) {
        if (instance == null) {
            instance = new EmojiClickHandler();
        }
        instance.context = activity.getApplicationContext();
        return instance;
    }

    public void bindEditText(EditText editText) {
        this.editTextRef = new WeakReference<>(editText);
    }

    /**
     * The listener for a grid of the emoji set of the given type.
     */
    public AdapterView.OnItemClickListener getItemClickListener(final int type) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditText editText = editTextRef == null ? null : editTextRef.get();
                if (editText == null) {
                    return;
                }
                // The last cell of every grid is the delete button.
                if (position == parent.getAdapter().getCount() - 1) {
                    deleteBeforeCursor();
                } else {
                    insertAtCursor(type, (String) parent.getAdapter().getItem(position));
                }
            }
        };
    }

    private void insertAtCursor(int type, String name) {
        EditText editText = editTextRef.get();
        SpannableString emoji = new SpannableString(name);
        Drawable drawable = context.getResources().getDrawable(EmojiRepository.getEmotionResId(type, name));
        int size = (int) editText.getTextSize() * 13 / 10;
        drawable.setBounds(0, 0, size, size);
        emoji.setSpan(new ImageSpan(drawable), 0, emoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, emoji);
    }

    /**
     * Removes a whole emoji token, such as "[微笑]", when one ends at the cursor; otherwise one
     * character.
     */
    private void deleteBeforeCursor() {
        EditText editText = editTextRef.get();
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        String before = text.subSequence(0, end).toString();
        int open = before.lastIndexOf('[');
        if (before.endsWith("]") && open >= 0 && isEmoji(before.substring(open))) {
            start = open;
        }
        text.delete(start, end);
    }

    private boolean isEmoji(String token) {
        return EmojiRepository.getEmotionResId(1, token) != -1 || EmojiRepository.getEmotionResId(2, token) != -1;
    }
}
