/*
 * Builds a per-level rules object that tells the game whether the grid shadow shows, whether
 * letters can be hidden, which welcome and start texts to show, which tutorial image to show once,
 * and which reward to offer. getDynamics uses a switch on the level number to call one of five
 * enable helpers, sometimes after setRewardType. The helpers set flags on a fresh instance and
 * read and write first-time flags in the shared PersistenceData store. Because those writes happen
 * while the object is being built, the order in which levels are requested decides which call
 * receives a tutorial name. The rest of the class is getters.
 */
package com.calnevan.wordjigsawOne.object;

import com.calnevan.store.PersistenceData;
import com.calnevan.wordjigsawOne.utils.PowerUpUtils;

import java.util.HashMap;

public class Dynamics {

	/**
	 * Several cases pass this as isForced. While it is false they behave exactly like the cases
	 * that pass false literally; setting it to true would make them return their tutorial name on
	 * every call.
	 */
	public static final boolean isTestDynamics = false;
	
	
	/**
	 * setRewardType stores one of these tags, so getRewardType returns one of them, or null when
	 * no reward was set.
	 */
	public static final String REWARD_TYPE_COINS = "REWARD_TYPE_COINS";
	public static final String REWARD_TYPE_GRID_REVIEL = "REWARD_TYPE_GRID_REVIEL";
	public static final String REWARD_TYPE_WORD_REVIEL = "REWARD_TYPE_WORD_REVIEL";
	public static final String REWARD_TYPE_MEGNET = "REWARD_TYPE_MEGNET";
	
	
	
	/**
	 * Tutorial image base names. The helpers append extension, so tute_shadow becomes
	 * "tute_shadow.jpg".
	 */
	public static final String tute_shadow = "tute_shadow";
	public static final String tute_invisibleBasic = "tute_invisibleBasic";
	public static final String tute_invisibleNoShadow = "tute_invisibleNoShadow";
	public static final String tute_noShadow = "tute_noShadow";
	public static final String tute_noShadowBasic = "tute_noShadowBasic";
	public static final String tute_shadowBasic = "tute_shadowBasic";
	public static final String tute_shadowHidden = "tute_shadowHidden";
	public static final String tute_shadowHiddenBasic = "tute_shadowHiddenBasic";
	public static final String tute_shadowInvisible = "tute_shadowInvisible";
	
	/**
	 * Short start captions, one per enable helper, that getStartLevelText returns.
	 */
	private static final String startMsg1 = "Join all the pieces";
	private static final String startMsg2 = "Hidden Letters";
	private static final String startMsg3 = "Invisible Letters";	
	private static final String startMsg4 = "No Grid";
	private static final String startMsg5 = "Invisible Letters, No Grid";
	
	private static HashMap<Integer, Dynamics> mDynamics_map = new 
			HashMap<Integer, Dynamics>();
	/**
	 * PersistenceData keys that record whether a tutorial has already been handed out. Each enable
	 * helper first reads its own key, then sets it to true.
	 */
	private static String isTuteShadowShown = "isTuteShadowShown";
	private static String isTuteShadowOnBasicShown = "isTuteShadowOnBasicShown";
	private static String isTuteInvisibleOnBasicShown = "isTuteInvisibleOnBasicShown";
	private static String isTuteHiddenShown = "isTuteHiddenShown";
	/**
	 * The value of this key ends in a space, so any other code reading this flag must use exactly
	 * this string.
	 */
	private static String isTuteInvisibleShown = "isTuteInvisibleShown ";
	private static String isTuteNoShadowOnBasicShown = "isTuteNoShadowOnBasicShown";
	private static String isTuteNoShadowPlusInvisibleOnBasicShown = "isTuteNoShadowPlusInvisibleOnBasicShown";
	private static String isTuteNoShadowShown = "isTuteNoShadowShown";
	private static String isTuteNoShadowPlusInvisibleShown = "isTuteNoShadowPlusInvisibleShown";
	private static String extension = ".jpg";
	
	
	
		/**
		 * Tutorial image file name. It stays null when the matching first-time flag was already
		 * set and the call was not forced.
		 */
		private String tuteName;	
		/**
		 * Nothing in this class assigns it after initialization, so isShowStamina always returns
		 * false.
		 */
		private boolean isShowStamina = false;
		
		/**
		 * The private setters below leave at most one of these three flags true: enabling one
		 * clears the other two and turns the shadow on.
		 */
		private boolean isShowConnectorShadowOnly;
		private boolean isShowHorizontalShadowOnly;
		private boolean isShowVerticleShadowOnly;
		/**
		 * Starts true. Only the two no-grid helpers set it to false.
		 */
		private boolean isShadowVisible = true;	
		
		private boolean isShowWordInSequence;	
		/**
		 * Set by the hidden-letter, invisible and no-grid-plus-invisible helpers.
		 * showHiddenOnShadow is set only by the hidden-letter helper, and it is the one flag that
		 * separates that mode from the invisible mode.
		 */
		private boolean isLetterVisibilityEnabled;
		private boolean showHiddenOnShadow;
		
		
		/**
		 * These stay null and 0 unless setRewardType finds that no reward is recorded for the
		 * level number it is given.
		 */
		private String rewardType;
		private int rewardCount;
		
		/**
		 * Every branch of the switch ends in a helper that overwrites this value, so instances
		 * from getDynamics never return the empty default.
		 */
		private String welcomeMsg = "";
		private boolean isJigsawEnabled = true;
		/**
		 * Stays true unless enableBasic is called on the instance.
		 */
		private boolean isBonzaDynamicEnabled = true;
		private String levelStartText;
		
		/**
		 * Returns a new instance on every call and caches nothing, so each call can also use up a
		 * first-time tutorial flag.
		 */
		public static Dynamics getDynamics(int level)
		{	
			return getDynamic(level);
			
		}
		
		
		
		
		/**
		 * Maps level numbers 1 to 134 to a mode, and grouped cases share a mode by falling
		 * through. Example on a fresh store: level 4 first sets a word-reveal reward of 1,
		 * provided reward slot 4 is not recorded. It then falls into the shadow branch, which
		 * finds isTuteShadowShown false, stores true and sets tuteName to "tute_shadow.jpg". A
		 * later call for level 5 then gets a null tuteName.
		 */
		private static Dynamics getDynamic(int level)
		{
			Dynamics dynamics = new Dynamics();
			
			switch (level) {
			case 1:
			case 2:
				enableDynamicShadow(dynamics, isTestDynamics);
				break;			
				
			case 3:
				enableDynamicShadow(dynamics, false);
				break;
				
			case 4:
				// The third argument is a reward slot number, not the level being built. Here it
				// is 4, while level 12 uses 8, level 14 uses 10 and level 17 uses 13.
				dynamics.setRewardType(REWARD_TYPE_WORD_REVIEL, 1, 4);
				// falls through to the shadow setup
				
			case 5: 
			case 6:
			case 7:
			case 8:
			case 9:
				enableDynamicShadow(dynamics, isTestDynamics);
				break;
				
			case 10:
			case 11:
				enableDynamicHiddenLetters(dynamics, isTestDynamics);
				break;
				
			case 12:
				// Falls through to case 13, so level 12 gets the reward and the shadow mode.
				dynamics.setRewardType(REWARD_TYPE_WORD_REVIEL, 1, 8);
				// falls through to the shadow setup
				
			case 13:
				enableDynamicShadow(dynamics, isTestDynamics);
				break;
				
			case 14:
				dynamics.setRewardType(REWARD_TYPE_MEGNET, 1, 10);
				//1 * Maginet
				
				enableDynamicHiddenLetters(dynamics, false);
				break;
				
			case 15:
			case 16:
				enableDynamicInvisible(dynamics, isTestDynamics);
				break;
				
			case 17:
				dynamics.setRewardType(REWARD_TYPE_COINS, 50, 13);
				//50 COIN
				enableDynamicInvisible(dynamics, isTestDynamics);
				
				break;
				
			case 18:
				enableDynamicHiddenLetters(dynamics, false);
				break;
				
			case 19:
				enableDynamicShadow(dynamics, isTestDynamics);
				break;
				
			case 20:				
				dynamics.setRewardType(REWARD_TYPE_MEGNET, 1, 16);
				enableDynamicHiddenLetters(dynamics, false);
				//1* Megnet
				
				break;
				
			case 21:
			case 22:
				enableDynamicInvisible(dynamics, false);				
				break;
				
				
			case 23:
				dynamics.setRewardType(REWARD_TYPE_GRID_REVIEL, 1, 19);
				
				enableDynamicInvisible(dynamics, false);
				
				
				break;
				
			case 24:
			case 25:
				enableDynamicNoShadow(dynamics, false);				
				break;
			case 26:
				dynamics.setRewardType(REWARD_TYPE_COINS, 50, 22);
				//50 COIN
				enableDynamicShadow(dynamics, false);			
							
				break;
			case 27:
				enableDynamicInvisible(dynamics, false);
				break;
			case 28:
				enableDynamicHiddenLetters(dynamics, false);
				break;
			case 29:
				enableDynamicShadow(dynamics, false);
				break;
				
			case 30:
				enableDynamicInvisible(dynamics, false);
				break;
				
			case 31:
			case 32:
							
				enableDynamicInvisible(dynamics, false);	
				
				break;
				
			case 33:
				dynamics.setRewardType(REWARD_TYPE_GRID_REVIEL, 1, 29);
				
				enableDynamicShadow(dynamics, false);
				break;
			case 34:
				enableDynamicInvisible(dynamics, false);
				break;
			case 35:
			case 36:
				// Passing true returns the tutorial name for these levels on every call, not only
				// the first, and rewrites the flag each time. Levels 35 to 39 and 55 to 57 are the
				// forced cases.
				enableDynamicNoShadowPlusInvisible(dynamics, true);
				break;
			case 37:
			case 38:
				enableDynamicNoShadowPlusInvisible(dynamics, true);
				break;
			case 39:
				// Forced as well, but with the plain no-grid tutorial and its own key.
				enableDynamicNoShadow(dynamics, true);
				break;
			case 40:
			case 41:
				enableDynamicHiddenLetters(dynamics, false);
				break;
			case 42:
				enableDynamicShadow(dynamics, false);
				break;
			case 43:
			case 44:
			case 45:
				enableDynamicShadow(dynamics, false);
				break;
			case 46:
				enableDynamicInvisible(dynamics, false);
				break;
			case 47:
				enableDynamicShadow(dynamics, false);
				break;
				
			case 48:
				enableDynamicInvisible(dynamics, false);
				break;
			case 49:
			case 50:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 51:
			case 52:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 53:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 54:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 55:
				enableDynamicNoShadowPlusInvisible(dynamics, true);
				break;
			case 56:
				enableDynamicNoShadowPlusInvisible(dynamics, true);
				break;
			case 57:
				enableDynamicNoShadowPlusInvisible(dynamics, true);
				break;
			case 58:
				enableDynamicInvisible(dynamics, false);
				break;
			case 59:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 60:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 61:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 62:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 63:
				enableDynamicShadow(dynamics, false);
				break;
			case 64:
			case 65:
				enableDynamicInvisible(dynamics, false);
				break;
			case 66:
				enableDynamicHiddenLetters(dynamics, false);
				break;
			case 67:
				enableDynamicInvisible(dynamics, false);
				break;
			case 68:
			case 69:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 70:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 71:
				enableDynamicNoShadow(dynamics, false);
				break;
				
			case 72:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 73:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 74:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 75:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 76:
				enableDynamicHiddenLetters(dynamics, false);
				break;
			case 77:
				enableDynamicInvisible(dynamics, false);
				break;
			case 78:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 79:
				enableDynamicHiddenLetters(dynamics, false);
				break;
			case 80:
				enableDynamicInvisible(dynamics, false);
				break;
			case 81:
			case 82:
				enableDynamicShadow(dynamics, false);
				break;
			case 83:
				enableDynamicHiddenLetters(dynamics, false);
				break;
			case 84:
				enableDynamicInvisible(dynamics, false);
				break;
			case 85:
			case 86:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 87:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 88:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 89:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 90:
				enableDynamicHiddenLetters(dynamics, false);
				break;
			case 91:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 92:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 93:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 94:
				enableDynamicInvisible(dynamics, false);
				break;
			case 95:
			case 96:
				enableDynamicHiddenLetters(dynamics, false);
				break;
			case 97:
			case 98:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 99:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 100:
			case 101:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 102:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 103:
			case 104:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 105:
			case 106:
				enableDynamicInvisible(dynamics, false);
				break;
			case 107:
				enableDynamicShadow(dynamics, false);
				break;
			case 108:
				enableDynamicHiddenLetters(dynamics, false);
				break;
			case 109:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 110:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 111:
			case 112:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 113:
				enableDynamicShadow(dynamics, false);
				break;
			case 114:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 115:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 116:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 117:
				enableDynamicInvisible(dynamics, false);
				break;
			case 118:
				enableDynamicShadow(dynamics, false);
				break;
			case 119:
			case 120:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 121:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 122:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 123:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 124:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 125:
				enableDynamicShadow(dynamics, false);
				break;
			case 126:
				enableDynamicHiddenLetters(dynamics, false);
				break;
			case 127:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 128:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 129:
				enableDynamicNoShadowPlusInvisible(dynamics, false);
				break;
			case 130:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 131:
				enableDynamicNoShadow(dynamics, false);
				break;
			case 132:
				enableDynamicInvisible(dynamics, false);
				break;
			case 133:
				enableDynamicShadow(dynamics, false);
				break;
			case 134:
				enableDynamicInvisible(dynamics, false);
				break;
				
			default:
				// Covers every value without a case, including 0, negatives and anything above
				// 134.
				enableDynamicShadow(dynamics, false);
				break;
			}
			
			return dynamics;
		}

		
		/**
		 * Leaves the reward unset when PowerUpUtils reports it already given for levelNum. This
		 * method does not record the grant, so the same reward is offered on every call until
		 * isRewardGivenOnLevel returns true.
		 */
		public void setRewardType(String type, int count, int levelNum)
		{
			if(!PowerUpUtils.isRewardGivenOnLevel(levelNum))
			{
				rewardType = type;
				rewardCount = count;
			}
			
		}
		
		public String getRewardType()
		{
			return rewardType;
		}
		
		public int getRewardCount()
		{
			return rewardCount;
		}

		/**
		 * Turns off the bonza flag, which makes isBasicEnabled return true, since the two getters
		 * are exact opposites.
		 */
		public static void enableBasic(Dynamics dynamics)
		{
			dynamics.isBonzaDynamicEnabled = false;
		}
		public boolean isBasicEnabled()
		{
			return !isBonzaDynamicEnabled;
		}
		
		/**
		 * Grid shadow on, letters normal. The first-time flag is written here at build time, so an
		 * instance that is built but never shown still uses up the tutorial.
		 */
		public static void enableDynamicShadow(Dynamics dynamics, boolean isForced)
		{
			dynamics.setShadowVisible(true);
			
			dynamics.welcomeMsg = "Put together all pieces on Grid to form the words.";	
			dynamics.levelStartText = startMsg1;
			
			// True on the first call for this key, or whenever forced. Once the flag is stored,
			// only isForced can bring the tutorial name back.
			if((!PersistenceData.getInstance()
					.getBoolean(isTuteShadowShown, false))
					|| isForced
					)
			{
				PersistenceData.getInstance().setBoolean(isTuteShadowShown, true);								
				dynamics.tuteName = tute_shadow + extension;
			}
			
		}
		
		/**
		 * Shadow mode with hidden letters. showHiddenOnShadow marks those letters to appear on the
		 * grid, as the welcome text states.
		 */
		public static void enableDynamicHiddenLetters(Dynamics dynamics, boolean isForced)
		{
			dynamics.setShadowVisible(true);
			dynamics.isLetterVisibilityEnabled = true;
			dynamics.setShowHiddenOnShadow(true);
			
			dynamics.welcomeMsg = "Letters hidden in pieces! Visible on Grid!";	
			dynamics.levelStartText = startMsg2;
			
			if((!PersistenceData.getInstance()
					.getBoolean(isTuteHiddenShown, false))
					|| isForced
					)
			{
				PersistenceData.getInstance().setBoolean(isTuteHiddenShown, true);
				
				dynamics.tuteName = tute_shadowHidden + extension;
			}
		}
		
		/**
		 * Sets the same letter-visibility flag as the hidden-letter mode but leaves
		 * showHiddenOnShadow false, with its own tutorial key and image.
		 */
		public static void enableDynamicInvisible(Dynamics dynamics, boolean isForced)
		{
			dynamics.setShadowVisible(true);
			dynamics.isLetterVisibilityEnabled = true;
			
			dynamics.welcomeMsg = "Some letters are invisible!";
			dynamics.levelStartText = startMsg3;
			
			if((!PersistenceData.getInstance()
					.getBoolean(isTuteInvisibleShown, false))
					||
					isForced
					)
			{
				PersistenceData.getInstance().setBoolean(isTuteInvisibleShown, true);
				
				dynamics.tuteName = tute_shadowInvisible + extension;
			}
		}
		
		/**
		 * Grid shadow off, letters normal.
		 */
		public static void enableDynamicNoShadow(Dynamics dynamics, boolean isForced)
		{
			dynamics.setShadowVisible(false);
			
			dynamics.welcomeMsg = "No Grid!";
			dynamics.levelStartText = startMsg4;
			
			if((!PersistenceData.getInstance()
					.getBoolean(isTuteNoShadowShown, false))
					|| isForced
					)
			{
				PersistenceData.getInstance().setBoolean(isTuteNoShadowShown, true);
								
				dynamics.tuteName = tute_noShadow + extension;
			}
		}
		
		/**
		 * Combines the no-grid and letter-visibility flags. Its tutorial uses a separate key, so
		 * it is handed out independently of the plain no-grid tutorial.
		 */
		public static void enableDynamicNoShadowPlusInvisible(Dynamics dynamics, boolean isForced)
		{
			dynamics.setShadowVisible(false);
			dynamics.isLetterVisibilityEnabled = true;			
			dynamics.welcomeMsg = "No Grid and hidden letters!";
			dynamics.levelStartText = startMsg5;
			
			if((!PersistenceData.getInstance()
					.getBoolean(isTuteNoShadowPlusInvisibleShown, false))
					|| isForced
					)
			{
				PersistenceData.getInstance().setBoolean(isTuteNoShadowPlusInvisibleShown, true);								
				dynamics.tuteName = tute_invisibleNoShadow + extension;
			}
		}		
		
		
		private void setShowHiddenOnShadow(boolean showHiddenOnShadow)
		{
			this.showHiddenOnShadow = showHiddenOnShadow;
		}
		
		public boolean isShowHiddenOnShadow()
		{
			return showHiddenOnShadow;
		}
		
		private void setShowWordsInSequence(boolean isSequence)
		{
			this.isShowWordInSequence = isSequence;
		}
		
		/**
		 * Enabling selects connector-only shadow and clears both direction-only flags. Disabling
		 * clears only this flag and leaves shadow visibility as it was.
		 */
		private void setShowConnectorShadowOnly(boolean isEnabled)
		{
			isShowConnectorShadowOnly = isEnabled;
			
			if(isEnabled)
			{
				isShadowVisible = true;
				isShowHorizontalShadowOnly = false;
				isShowVerticleShadowOnly = false;
				
			}
		}
		
		/**
		 * Enabling clears the vertical and connector flags and turns the shadow on. Disabling
		 * changes nothing else.
		 */
		private void setShowHorizontalShadowOnly(boolean isEnabled)
		{
			isShowHorizontalShadowOnly = isEnabled;
			
			if(isEnabled)
			{
				isShadowVisible = true;
				isShowVerticleShadowOnly = false;
				isShowConnectorShadowOnly = false;				
			}
		}
		
		/**
		 * Enabling clears the horizontal and connector flags and turns the shadow on. Disabling
		 * changes nothing else.
		 */
		private void setShowVerticleShadowOnly(boolean isEnabled)
		{
			isShowVerticleShadowOnly = isEnabled;
			
			if(isEnabled)
			{
				isShadowVisible = true;
				isShowHorizontalShadowOnly = false;
				isShowConnectorShadowOnly = false;				
			}
		}
		
		private void setShadowVisible(boolean isEnable)
		{
			isShadowVisible = isEnable;
		}
		
		public boolean isShadowVisible()
		{
			return isShadowVisible;
		}
		
		public boolean isShowVerticleShadowOnly()
		{
			return isShowVerticleShadowOnly;
		}
		
		public boolean isShowHorizontalShadowOnly()
		{
			return isShowHorizontalShadowOnly;
		}
		
		public boolean isShowConnectorShadowOnly()
		{
			return isShowConnectorShadowOnly;
		}
		
		
		public boolean isShowWordsInSequence()
		{
			return isShowWordInSequence;
		}
		
		public boolean isShowStamina()
		{
			return isShowStamina;
		}
		
		public String getWelcomeMessage()
		{
			return welcomeMsg;
		}
		
		public boolean isLetterVisibilityEnabled()
		{
			return isLetterVisibilityEnabled;
		}
		
		public boolean isJigsawEnabled()
		{
			return isJigsawEnabled;
		}
		
		public boolean isBonzaDynamicEnabled()
		{
			return isBonzaDynamicEnabled;
		}
		
		/**
		 * Null when no tutorial is due for this instance. Otherwise it is a base name plus ".jpg".
		 */
		public String getTutorialName()
		{
			return tuteName;
		}
		
		public String getStartLevelText()
		{
			return levelStartText;
		}
}
