/*
 * Routes menu taps. Each ccs handler logs the item and plays effect 7, then either asks
 * GameSession to open a numbered scene or starts a view intent for GameSettings.marketUrl. The
 * constructor hands citymain.plist to the inherited cache and starts music 10. onExit passes the
 * matching plist and png names to k and m.
 */
package racer.mycitymoto.crazy.game.layers;

import android.content.Intent;
import android.net.Uri;

import org.cocos2d.e.c;
import org.cocos2d.e.k;
import org.cocos2d.e.m;

import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.common.Logger;
import racer.mycitymoto.crazy.game.manager.AudioManager;
import racer.mycitymoto.crazy.game.manager.GameSession;

public class MMenuLayer extends CacheLayer {

	public MMenuLayer(){
		this.cache.a("citymain.plist");
		AudioManager.getInstance().playMusic(10, true);
	}

	public void ccshowToPlay(Object sender){
		Logger.logInfo("game", "howToPlay");
		GameSession.getInstance().openScene(3);
		AudioManager.getInstance().playEffect(7);
	}

	public void ccsmoregame(Object sender){
		Logger.logInfo("game", "more");
		AudioManager.getInstance().playEffect(7);
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(GameSettings.marketUrl));
		// The intent is started only when c.e().b() is non-null; otherwise the tap just logs and
		// plays the sound.
		if(c.e().b() != null){
			c.e().b().startActivity(marketIntent);
		}
	}

	public void ccsoptions(Object sender){
		Logger.logInfo("game", "options");
		AudioManager.getInstance().playEffect(7);
		GameSession.getInstance().openScene(4);
	}

	public void ccsplay(Object sender){
		Logger.logInfo("game", "play");
		AudioManager.getInstance().playEffect(7);
		GameSession.getInstance().openScene(5);
	}

	public void ccspractice(Object sender){
		Logger.logInfo("game", "practice");
		AudioManager.getInstance().playEffect(7);
		GameSession.getInstance().openScene(5);
	}

	@Override
	public void onExit() {
		super.onExit();
		k.a().b("citymain.plist");
		m.a().b("citymain.png");
	}


}
