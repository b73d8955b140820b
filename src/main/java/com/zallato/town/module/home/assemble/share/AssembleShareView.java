/*
 * Marks the share screen's view contract, adding nothing beyond AssembleView.
 */
package com.zallato.town.module.home.assemble.share;

import com.zallato.town.module.home.assemble.AssembleView;

public interface AssembleShareView extends AssembleView {

}
