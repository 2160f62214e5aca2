package com.lanvilor.tao.community.emotion.util;

import com.lanvilor.tao.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emoji sets of the panel: each maps a token as it stands in the text, such as "[微笑]", to its
 * picture, in panel order. Type 2 is the "ios笑脸" set that texts are drawn with; type 1, "经典笑脸",
 * draws some of the same tokens in another style.
 */
public class EmojiRepository {

    private static final Map<String, Integer> IOS = new LinkedHashMap<>();
    private static final Map<String, Integer> CLASSIC = new LinkedHashMap<>();

    static {
        IOS.put("[微笑]", R.drawable.emoji_weixiao);
        IOS.put("[大笑]", R.drawable.emoji_daxiao);
        IOS.put("[哈哈]", R.drawable.emoji_haha);
        IOS.put("[可爱]", R.drawable.emoji_keai);
        IOS.put("[害羞]", R.drawable.emoji_haixiu);
        IOS.put("[调皮]", R.drawable.emoji_tiaopi);
        IOS.put("[偷笑]", R.drawable.emoji_touxiao);
        IOS.put("[得意]", R.drawable.emoji_deyi);
        IOS.put("[酷]", R.drawable.emoji_ku);
        IOS.put("[惊讶]", R.drawable.emoji_jingya);
        IOS.put("[疑问]", R.drawable.emoji_yiwen);
        IOS.put("[思考]", R.drawable.emoji_sikao);
        IOS.put("[难过]", R.drawable.emoji_nanguo);
        IOS.put("[流泪]", R.drawable.emoji_liulei);
        IOS.put("[大哭]", R.drawable.emoji_daku);
        IOS.put("[生气]", R.drawable.emoji_shengqi);
        IOS.put("[发怒]", R.drawable.emoji_fanu);
        IOS.put("[晕]", R.drawable.emoji_yun);
        IOS.put("[睡觉]", R.drawable.emoji_shuijiao);
        IOS.put("[再见]", R.drawable.emoji_zaijian);
        IOS.put("[赞]", R.drawable.emoji_zan);
        IOS.put("[鼓掌]", R.drawable.emoji_guzhang);
        IOS.put("[握手]", R.drawable.emoji_woshou);
        IOS.put("[爱心]", R.drawable.emoji_aixin);

        CLASSIC.put("[微笑]", R.drawable.emoji_classic_weixiao);
        CLASSIC.put("[大笑]", R.drawable.emoji_classic_daxiao);
        CLASSIC.put("[哈哈]", R.drawable.emoji_classic_haha);
        CLASSIC.put("[可爱]", R.drawable.emoji_classic_keai);
        CLASSIC.put("[害羞]", R.drawable.emoji_classic_haixiu);
        CLASSIC.put("[调皮]", R.drawable.emoji_classic_tiaopi);
        CLASSIC.put("[偷笑]", R.drawable.emoji_classic_touxiao);
        CLASSIC.put("[得意]", R.drawable.emoji_classic_deyi);
        CLASSIC.put("[酷]", R.drawable.emoji_classic_ku);
        CLASSIC.put("[惊讶]", R.drawable.emoji_classic_jingya);
        CLASSIC.put("[疑问]", R.drawable.emoji_classic_yiwen);
        CLASSIC.put("[思考]", R.drawable.emoji_classic_sikao);
    }

    /**
     * An unknown type gives an empty map.
     */
    public static Map<String, Integer> getEmotionMap(int type) {
        if (type == 1) {
            return CLASSIC;
        } else if (type == 2) {
            return IOS;
        }
        return Collections.emptyMap();
    }

    /**
     * -1 when the set has no such token.
     */
    public static int getEmotionResId(int type, String name) {
        Integer id = getEmotionMap(type).get(name);
        return id == null ? -1 : id;
    }
}
