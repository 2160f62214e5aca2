/*
 * Turns comment text into a spannable in which each @name, up to the next space, becomes a
 * clickable MentionSpan and the rest stays plain. formatMentions handles the first mention itself
 * and hands the text after it to a fresh instance, so each later mention is handled recursively.
 * buildMentionSpan wraps one mention with a UserLinkClickListener that receives the name without
 * the @.
 */
package com.lanvilor.tao.community.usercenter.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.lanvilor.tao.R;
import com.lanvilor.tao.community.notice.click.UserLinkClickListener;
import com.lanvilor.tao.community.topic.span.HighlightMovementMethod;
import com.lanvilor.tao.community.topic.span.MentionSpan;

public class MentionFormatter {

    private String mentionName, displayName;
    private int spaceIndex;
    private int atIndex;
    private Context context;

    HighlightMovementMethod colors = new HighlightMovementMethod(R.color.deep_normal_bg, R.color.colorW);


    /**
     * Reused on every call: formatMentions clears and returns this same object, so a second call
     * on the same instance overwrites the earlier result.
     */
    final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpannableStringBuilder formatMentions(String commentContent, Context context) {
        this.context = context;

        builder.clear();
        // The added trailing space means a mention at the very end still has a space after it, so
        // spaceIndex is found and displayName includes that space.
        String mst = commentContent + " ";
        System.out.println("mst11===" + mst);
        if (mst != null || !mst.isEmpty()) {
            atIndex = mst.indexOf("@");
        }

        System.out.println("length===" + atIndex);

        if (atIndex >= 0) {
            mentionName = mst.substring(atIndex, mst.length());
        } else {
            mentionName = "";
        }

        System.out.println("namemsg====" + mentionName);
        if (mentionName != null) {
            spaceIndex = mentionName.indexOf(" ");
        }
        System.out.println("namelength====" + spaceIndex);

        if (mentionName != null) {
            if (spaceIndex >= 0) {
                // Example: "hi @bob nice" gives mst "hi @bob nice ", atIndex 3, mentionName "@bob
                // nice ", spaceIndex 4 and displayName "@bob ".
                displayName = mentionName.substring(0, spaceIndex + 1);
            } else if (spaceIndex < 0) {
                displayName = mentionName.substring(0, mentionName.length());
            }

        } else {
            displayName = "";
        }


        System.out.println("name===" + displayName);


        if (atIndex > 0) {
            // string contents before @
            builder.append(mst.substring(0, atIndex));
            System.out.println("builder====" + builder);
            // mention
            builder.append(buildMentionSpan(displayName, null, 0));
            System.out.println("builder====" + builder);

            // string contents after mention
            if (spaceIndex >= 0) {
                // In the example rest is "nice "; its last space is dropped before recursing
                // because the nested call adds one back, giving "hi " + span("@bob ") + "nice ". A
                // new instance is needed because this one's builder is still being filled.
                String rest = mst.substring(atIndex + spaceIndex + 1, mst.length());
                builder.append(rest.isEmpty() ? rest : new MentionFormatter().formatMentions(rest.substring(0, rest.length() - 1), context));

            } else {
                builder.append(mst.substring(atIndex + 1, mst.length()));
            }


        } else if (atIndex == 0) {
            builder.append(mst.substring(0, atIndex));
            System.out.println("builder====" + builder);
            // mention
            builder.append(buildMentionSpan(displayName, null, 0));
            System.out.println("builder====" + builder);

            // string contents after mention
            if (spaceIndex >= 0) {
                String rest = mst.substring(atIndex + spaceIndex + 1, mst.length());
                builder.append(rest.isEmpty() ? rest : new MentionFormatter().formatMentions(rest.substring(0, rest.length() - 1), context));
            } else {
                builder.append(mst.substring(atIndex + 1, mst.length()));
            }
        } else if (atIndex < 0) {
            builder.append(mst);
        }
        return builder;
    }

    private SpannableString buildMentionSpan(String str, String id, int start) {
        SpannableString ss = new SpannableString(str);
        int temp = str.indexOf("@");
        // For "@bob " the listener gets "bob", while the span covers the whole text including the
        // trailing space.
        String displayName = str.substring(temp + 1, str.length()).trim();
        ss.setSpan(new MentionSpan(new UserLinkClickListener(ss, context, displayName, id), start), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
