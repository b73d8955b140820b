/*
 * Marker type for the letter list; it adds nothing beyond AdapterListener.
 */
package com.zallato.town.module.mine.info.letter;

import app.base.AdapterListener;

public interface LetterView extends AdapterListener {
}
