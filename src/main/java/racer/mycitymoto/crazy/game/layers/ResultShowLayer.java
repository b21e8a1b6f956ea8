/*
 * Shows the stages of the selected map, lets a touch pick one of the unlocked stages, and starts
 * the game with it. passedStage, grade and map are static, so all instances share them and they
 * persist between visits. onEnter reads the highest passed stage for the map from SceneBinder,
 * with a default of 1. It then shows the sprites for the stages above it and moves selectnumber
 * onto it.
 */
package racer.mycitymoto.crazy.game.layers;

import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.j.e;
import org.cocos2d.j.f;

import racer.mycitymoto.crazy.game.common.Logger;
import racer.mycitymoto.crazy.game.manager.GameSession;
import racer.mycitymoto.crazy.game.manager.SceneBinder;
import racer.mycitymoto.crazy.game.scene.GameScene;

public class ResultShowLayer extends CacheLayer {
	private i map101, map102, map103,map104, map105, map106,map107, map108, map109;
	private static int passedStage = 1;
	private static int grade = 1;
	private static int map = 1;
	private i selectnumber;
	private i loading;


	public ResultShowLayer(){
		this.cache.a("playisland.plist");
		map = GameSession.selectedMap;		
	}
	
	/**
	 * Only stages 1 to passedStage can be hit. The first match in ascending order sets grade as a
	 * side effect and returns its position; otherwise null is returned. A null sprite throws
	 * inside the loop, and that is caught and also ends in null.
	 */
	private e findStageAt(e position){
		try{
			for(int i=1; i<=passedStage; i++){
				i sprite = getStageSprite(i);
				if(f.a(sprite.getBoundingBox(), position)){
					e spritePosition = sprite.getPosition();
					grade = i;
					return spritePosition;
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}

		return null;
	}

	private void moveSelectionTo(int stageNo){
		try{
			i sprite = getStageSprite(stageNo);
			e position = sprite.getPosition();
			this.selectnumber.setPosition(position);
		}catch(Exception ex){
			// A stage number outside 1 to 9, such as a stored 0, gives a null sprite; the
			// exception is caught and selectnumber stays put.
			ex.printStackTrace();
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		e point = c.e().a(e.a(x, y));
		e stagePoint = findStageAt(point);
		if(stagePoint != null){
			this.selectnumber.setPosition(stagePoint);
		}

		return true;
	}

	public void ccscloseBg (Object sender){
		Logger.logInfo("game", "closeBg");
		GameSession.getInstance().openScene(0);
	}

	public void ccsdelaySometime (Object sender){
		c.e().b(GameScene.create());
	}

	public void ccsstartGame(Object sender){
		GameSession.selectedMap = map;
		GameSession.selectedGrade = grade;
		GameSession.island = grade;

		this.loading.setVisible(true);
		this.setIsTouchEnabled(false);
		// After a 0.1 s delay, CCCallFuncN calls ccsdelaySometime by its name string, so renaming
		// that method means changing this string too.
		this.runAction(CCSequence.actions(CCDelayTime.action_3(0.1f),CCCallFuncN.action_2(this, "ccsdelaySometime")));
	}


	private i getStageSprite(int stageNo){
		i stageSprite = null;
		switch (stageNo) {
		case 1:stageSprite=this.map101;break;
		case 2:stageSprite=this.map102;break;
		case 3:stageSprite=this.map103;break;
		case 4:stageSprite=this.map104;break;
		case 5:stageSprite=this.map105;break;
		case 6:stageSprite=this.map106;break;
		case 7:stageSprite=this.map107;break;
		case 8:stageSprite=this.map108;break;
		case 9:stageSprite=this.map109;break;
		}
		
		return stageSprite;
	}
	
	// Makes the sprites of all stages above the passed one visible, from 9 downwards.
	private void showLockedStages(int passedStage){
		// With passedStage 3 this shows stages 9 down to 4; a value of 9 or more shows none, and
		// the first null sprite stops the loop.
		for(int i=9;i>passedStage; i--){
		try{
			i sprite = getStageSprite(i);
			sprite.setVisible(true);
			}catch(Exception ex){ex.printStackTrace();break;}
		}
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		String stageKey = GameSession.getInstance().getStageKey(map);
		passedStage = ((Integer)SceneBinder.getInstance().get(stageKey, 1)).intValue();
		// grade starts at the highest passed stage, so starting without a touch plays that stage.
		grade = passedStage;
		showLockedStages(passedStage);
		moveSelectionTo(passedStage);
		this.setIsTouchEnabled(true);
	}

	@Override
	public void onExit() {
		super.onExit();
		k.a().b("playisland.plist");
		m.a().b("playisland.png");
	}
}
