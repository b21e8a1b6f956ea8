/*
 * Base layer giving subclasses a protected field set from k.a() when constructed.
 */
package racer.mycitymoto.crazy.game.layers;

import org.cocos2d.e.k;
import org.cocos2d.layers.CCLayer;

public class CacheLayer extends CCLayer {
	// cache
	protected k cache = k.a();
}
