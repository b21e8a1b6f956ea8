/*
 * Runs a three-page how-to-play screen in which each button handler hides the current page and
 * shows the neighbouring one, or leaves for scene 0 from page one or page three, and plays effect
 * 7 on every press. The three page toggles pair a layer's visibility with its menu's touch state.
 */
package racer.mycitymoto.crazy.game.layers;

import org.cocos2d.d.a;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;

import racer.mycitymoto.crazy.game.common.Logger;
import racer.mycitymoto.crazy.game.manager.AudioManager;
import racer.mycitymoto.crazy.game.manager.GameSession;

public class HplayLayer extends CacheLayer {

	private CCLayer howToPlayLayer;
	private CCLayer howToPlaySecondLayer;
	private CCLayer howToPlayThreeLayer;
	private a howToPlayLayerMenu;
	private a howToPlayLayerSecondMenu;
	private a howToPlayLayerThreeMenu;
	
	public HplayLayer(){
		this.cache.a("cityhplay.plist");
	}

	/**
	 * Visibility and touch are switched together so a hidden page's menu cannot take taps; null
	 * fields are skipped, so a call before the pages are set does nothing.
	 */
	private void setFirstPageEnabled(boolean enabled){
		if(this.howToPlayLayer != null){
			this.howToPlayLayer.setVisible(enabled);
		}	
		if(this.howToPlayLayerMenu != null){
			this.howToPlayLayerMenu.setIsTouchEnabled(enabled);
		}
	}

	private void setSecondPageEnabled(boolean enabled){
		if(this.howToPlayLayerSecondMenu != null){
			this.howToPlayLayerSecondMenu.setIsTouchEnabled(enabled);
		}
		if(this.howToPlaySecondLayer != null){
			this.howToPlaySecondLayer.setVisible(enabled);
		}
	}

	private void setThirdPageEnabled(boolean enabled){
		if(this.howToPlayThreeLayer != null){
			this.howToPlayThreeLayer.setVisible(enabled);
		}
		if(this.howToPlayLayerThreeMenu != null){
			this.howToPlayLayerThreeMenu.setIsTouchEnabled(enabled);
		}
	}

	/**
	 * Opens scene 0 without hiding page one first, unlike the Done handler on page three.
	 */
	public void ccsHplayCloseButton(Object sender){
		Logger.logInfo("game", "howToPlayLayerCloseButton");
		GameSession.getInstance().openScene(0);
		AudioManager.getInstance().playEffect(7);
	}

	/**
	 * Forward step from page one to page two; the previous-button handlers below reverse these
	 * steps.
	 */
	public void ccsHplayNextButtom(Object sender){
		Logger.logInfo("game", "howToPlayLayerNextButton");
		setSecondPageEnabled(true);
		setFirstPageEnabled(false);
		AudioManager.getInstance().playEffect(7);
	}

	public void ccsHplaySecondMenuNextButton(Object sender){
		Logger.logInfo("game", "howToPlaySecondMenuNextButton");
		setSecondPageEnabled(false);
		setThirdPageEnabled(true);
		AudioManager.getInstance().playEffect(7);
	}

	public void ccsHplaySecondMenuPreviowsButton(Object sender){
		Logger.logInfo("game", "howToPlaySecondMenuPreviowsButton");
		setSecondPageEnabled(false);
		setFirstPageEnabled(true);
		AudioManager.getInstance().playEffect(7);
	}

	/**
	 * Page three is hidden before scene 0 is opened, and the click effect plays afterwards.
	 */
	public void ccsHplayThreeMenuDoneButton(Object sender){
		Logger.logInfo("game", "howToPlayThreeMenuDoneButton");
		setThirdPageEnabled(false);
		GameSession.getInstance().openScene(0);
		AudioManager.getInstance().playEffect(7);
	}

	public void ccsHplayThreeMenuPreviowsButton(Object sender){
		Logger.logInfo("game", "howToPlayThreeMenuPreviowsButton");
		setThirdPageEnabled(false);
		setSecondPageEnabled(true);
		AudioManager.getInstance().playEffect(7);
	}


	@Override
	public void onExit() {
		// The base exit logic runs before this layer's own calls with the "cityhplay" names.
		super.onExit();
		k.a().b("cityhplay.plist");
		m.a().b("cityhplay.png");
	}

	
}
