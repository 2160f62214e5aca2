/*
 * Turns stored or typed text into a SpannableString in which @mentions become clickable
 * MentionSpan ranges and bracketed emoji codes become scaled ImageSpan pictures. The TextView and
 * RxTextViewVertical overloads return null for null input and an empty SpannableString for empty
 * input. Otherwise they URL-decode the text, then mark mentions before emoji. The EditText
 * overload skips decoding, marks emoji first and uses a narrower mention pattern. Emoji images are
 * sized from the target view's text size, three times larger for RxTextViewVertical.
 */
package com.lanvilor.tao.community.topic.span;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilor.tao.community.emotion.util.EmojiRepository;
import com.lanvilor.tao.main.fragment.home.RxTextViewVertical;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class SpanTextBuilder {

    //处理String转为Spannable，传入文本本身即可
    //处理@和 emoji 表情
    public static SpannableString buildSpannable(int type, Context context, TextView textView, String plain) throws Exception {

        // A null input returns null, so callers must check before setting the result on a view.
        if (plain == null){
            return null;
        }

        if (plain.equals("")) {
            return new SpannableString("");
        }

        // URLDecoder also turns '+' into a space and throws IllegalArgumentException on a
        // malformed '%' escape.
        plain = URLDecoder.decode(plain, "UTF-8");
        SpannableString outputFilter = new SpannableString(plain);

        Resources res = context.getResources();

        //处理@ 手机号之类
        //处理@符号，变色。所有跟在@符号后一直到空格或者中英文标点符号结束算作span
        Pattern AT_PATTERN = Pattern.compile("@(([\\u4E00-\\u9FA5]|[\\uFE30-\\uFFA0]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[a-zA-Z0-9])+(|\\s|，|。|？|；|！|‘|’|“|”)+?)");
        // A mention is '@' followed by one or more characters from the listed Unicode ranges or
        // ASCII letters and digits. The trailing group's first branch is empty and its quantifier
        // is lazy, so a match normally stops right before a following space or punctuation mark,
        // which stays outside the span; "hi @Tom ok" matches "@Tom".
        Matcher mentionMatcher = AT_PATTERN.matcher(outputFilter);
        while (mentionMatcher.find()) {
            String mention = mentionMatcher.group();
            // The name is the match with every '@' removed, e.g. "Tom". It goes to the constructor
            // that stores it as the nickname, so a click sends a nickname rather than a numeric
            // uid.
            String uid = mention.replace("@", "");
            System.out.println(uid + "-----nnnbbb");
            int k = mentionMatcher.start();
            // The span runs from the '@' to the end of the name, and every MentionSpan gets
            // position 1.
            outputFilter.setSpan(new MentionSpan(new MentionClickListener(outputFilter, context, uid), 1), k, mention.length() + k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //处理表情
        Pattern p = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
        // An emoji code is '[' followed by one or more CJK or word characters and then ']', e.g.
        // "[ok]".
        Matcher m = p.matcher(outputFilter);
        while (m.find()) {
            String s = m.group();
            int k = m.start();
            //把每个表情转换成图像显示出来
            Integer id = EmojiRepository.getEmotionResId(type,s);
            // A code whose lookup yields -1 is left as plain text.
            if (id != -1) {
                //根据字号缩放
                int right = ((int) textView.getTextSize()) * 13 / 10;

                // The picture is 13/10 of the text size in whole pixels, e.g. 40px text gives
                // 52x52. The resource is decoded and scaled again for each match.
                Bitmap origin = NBSBitmapFactoryInstrumentation.decodeResource(res, id);
                Bitmap bm = Bitmap.createScaledBitmap(origin, right, right, true);

                // The ImageSpan changes only how the code's characters are drawn; the text itself
                // keeps the bracketed code.
                outputFilter.setSpan(new ImageSpan(context, bm), k, k + s.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return outputFilter;
    }

    //处理String转为Spannable，传入文本本身即可
    //处理@和 emoji 表情
    public static SpannableString buildSpannable(int type, Context context, RxTextViewVertical textView, String plain) throws Exception {

        if (plain == null){
            return null;
        }

        if (plain.equals("")) {
            return new SpannableString("");
        }

        // Uses the same decoding and patterns as the TextView overload; only the emoji size
        // differs.
        plain = URLDecoder.decode(plain, "UTF-8");
        SpannableString outputFilter = new SpannableString(plain);

        Resources res = context.getResources();

        //处理@ 手机号之类
        //处理@符号，变色。所有跟在@符号后一直到空格或者中英文标点符号结束算作span
        Pattern AT_PATTERN = Pattern.compile("@(([\\u4E00-\\u9FA5]|[\\uFE30-\\uFFA0]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[a-zA-Z0-9])+(|\\s|，|。|？|；|！|‘|’|“|”)+?)");
        Matcher mentionMatcher = AT_PATTERN.matcher(outputFilter);
        while (mentionMatcher.find()) {
            String mention = mentionMatcher.group();
            String uid = mention.replace("@", "");
            System.out.println(uid + "-----nnnbbb");
            int k = mentionMatcher.start();
            outputFilter.setSpan(new MentionSpan(new MentionClickListener(outputFilter, context, uid), 1), k, mention.length() + k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //处理表情
        Pattern p = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
        Matcher m = p.matcher(outputFilter);
        while (m.find()) {
            String s = m.group();
            int k = m.start();
            //把每个表情转换成图像显示出来
            Integer id = EmojiRepository.getEmotionResId(type,s);
            if (id != -1) {
                //根据字号缩放
                int right = ((int) textView.getTextSize()) * 13 / 10 *3;

                // Here the size is three times the usual one, e.g. 40px text gives 40*13/10 = 52,
                // then 156px square.
                Bitmap origin = NBSBitmapFactoryInstrumentation.decodeResource(res, id);
                Bitmap bm = Bitmap.createScaledBitmap(origin, right, right, true);

                outputFilter.setSpan(new ImageSpan(context, bm), k, k + s.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return outputFilter;
    }


    //处理String转为Spannable，传入编辑后的本身即可
    //处理@和 emoji 表情
    public static SpannableString buildSpannable(int type, Context context, EditText textView, String plain) throws UnsupportedEncodingException {

        // This overload has no null or empty guard, so plain must not be null. The edit field's
        // text is used as typed: it is not URL-encoded, so it is not decoded here.
        SpannableString outputFilter = new SpannableString(plain);

        Resources res = context.getResources();

        //处理表情
        Pattern p = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
        // Emoji are matched before mentions here, the reverse of the other overloads. The order
        // does not change the result, since each pass only adds spans and never alters the text.
        Matcher m = p.matcher(outputFilter);
        while (m.find()) {
            String s = m.group();
            int k = m.start();
            //把每个表情转换成图像显示出来
            Integer id = EmojiRepository.getEmotionResId(type,s);
            if (id != -1) {
                //根据字号缩放
                int right = ((int) textView.getTextSize()) * 13 / 10;

                Bitmap origin = NBSBitmapFactoryInstrumentation.decodeResource(res, id);
                Bitmap bm = Bitmap.createScaledBitmap(origin, right, right, true);

                outputFilter.setSpan(new ImageSpan(context, bm), k, k + s.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        //处理@ 手机号之类
        //处理@符号，变色。所有跟在@符号后一直到空格或者中英文标点符号结束算作span
        Pattern AT_PATTERN = Pattern.compile("@(([\\u4E00-\\u9FA5]|[\\uFE30-\\uFFA0]|[a-zA-Z0-9])+(|\\s|，|。|？|；|！|‘|’|“|”)+?)");
        // This pattern lacks the extra Unicode ranges of the other overloads, so a name containing
        // such characters ends the mention earlier or does not match at all.
        Matcher mentionMatcher = AT_PATTERN.matcher(outputFilter);
        while (mentionMatcher.find()) {
            String mention = mentionMatcher.group();
            String uid = mention.replace("@", "");
            int k = mentionMatcher.start();
            outputFilter.setSpan(new MentionSpan(new MentionClickListener(outputFilter, context, uid), 1), k, mention.length() + k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return outputFilter;
    }
}
