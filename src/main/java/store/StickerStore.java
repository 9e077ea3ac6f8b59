package store;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each sticker's payload under the sticker's id. StickerView.addSticker registers every new
 * sticker here.
 */
public class StickerStore {
    public static Map<Long, Object> stickerMap = new HashMap<>();
}
