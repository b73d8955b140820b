/*
 * A marker view type for the recommend screen, with only the AdapterListener contract.
 */
package com.zallato.town.module.home.child.recommend;

import app.base.AdapterListener;

public interface RecommendView extends AdapterListener {}
