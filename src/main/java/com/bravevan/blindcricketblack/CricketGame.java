/*
 * Runs one match of a tap-timed batting game. The constructor reads SaveData to set up the mode,
 * balls and timers. The host then calls update once per frame with dt, a touch slot and two
 * points. Each frame moves the batter, bowler and ball. When the ball settles, scoreBall turns its
 * distance into runs and resolveOutcome decides whether the match is over. A tap is turned into a
 * shot from how far the ball is from the bat. updateTimers chains the spoken feedback. The static
 * fields, such as the win counters, queuedShot and the drift values, outlive each instance and are
 * shared between games.
 */
package com.bravevan.blindcricketblack;

import com.bravevan.blindcricketblack.geometry.Bounds;
import com.bravevan.blindcricketblack.geometry.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CricketGame {
	/**
	 * When 1, the next constructor clears it and plays the start whistle, unless that game waits
	 * for a tap.
	 */
	static int restartPending;
	public static float maxSpeed = 8.0f;
	public static int playerWins;
	public static int bowlerWins;
	public static float driftX;
	public static float driftY;
	public static float driftZ;
	public static final Point gravity = new Point(0.0f, -4.6f);
	/**
	 * -1 means nothing is queued. While battingSide is -1, update copies a queued value into
	 * battingSide and resets this field. It is also reset each frame while phase is not 2.
	 */
	public static int queuedShot = -1;
	/**
	 * Capped at 500 by scoreBall, which then also sets ballsLeft to 0.
	 */
	public int runs;
	float bowlSpeed;
	/**
	 * Set only by rollTarget. In mode 3, resolveOutcome ends the match once runs reaches this
	 * value.
	 */
	int targetRuns;
	/**
	 * These three fields, with remoteBowlX and remoteBowlY, replace the random delivery when
	 * battingSide is 1 in mode 2.
	 */
	float remoteBowlSpeedX;
	float remoteBowlSpeedY;
	float remoteBowlScale;
	float creaseX;
	/**
	 * creaseX and the short* fields replay the other side's shot in mode 2. shortSpeed of 27.25 or
	 * more marks it as lofted.
	 */
	float shortX;
	float shortY;
	float shortSpeed;
	float shortAngle;
	/**
	 * Copied into missed when the other side's tap is replayed; 0 means the ball is played.
	 */
	int shotKind;
	int shotFlag;
	int edgeFlag;
	int edgeSide;
	int scoreSnapshot;
	int digitIndex;
	String scoreText;
	int aiTarget;
	int runsAtShot;
	/**
	 * The record* fields and shotBallX snapshot the ball at a shot or miss. In mode 2 they are
	 * paired with shotRecorded = 1 when the player bats.
	 */
	float shotBallX;
	float recordBallX;
	float recordBallY;
	float recordSpeedX;
	float recordSpeedY;
	int recordMissed;
	int recordNoTap;
	int recordHit;
	int steppedBack;
	float remoteBowlX;
	float remoteBowlY;
	int shotRuns;
	float shotDistance;
	public String[] labels = new String[5];
	float lastTimer = -1.0f;
	float lastBallX = -1.0f;
	/**
	 * Only used in the moveSound volume test, where the ball must be more than 0.05 below it.
	 */
	float maxBallX = 15.0f;
	public final Paddle leftPaddle = new Paddle(1.0f, 4.6f);
	public final Wicket wicket = new Wicket(1.0f, 4.6f);
	public final Runner batter = new Runner(2.0f, 2.63f, 0);
	public final Runner bowler;
	public final Ball ball;
	public final Hud hud;
	float msgTimerA;
	float msgTimerB;
	float youMadeTimer;
	float speakTimer;
	float highScoreTimer;
	float readyTimer;
	float extraTimer;
	Particle leftTrail;
	Particle rightTrail;
	Tracer leftTracer;
	Tracer rightTracer;
	public final Umpire umpire;
	/**
	 * Lowered at each release while the player bats. scoreBall raises it by one or two for shots
	 * of 7 or 8 distance units.
	 */
	int ballsLeft;
	int stage;
	int bonusLevel;
	float speedScale;
	float runUpTime;
	int reachedSixty;
	int reachedSeventy;
	int shotLocked;
	int spare;
	int sixes;
	int ballCount;
	int missed;
	/**
	 * A nonzero value is a pending shot speed. It is kicked once the ball reaches the bat point,
	 * batter.position.x + 0.5, and is then cleared.
	 */
	float hitPower;
	/**
	 * When 1, a shot of 6.0 distance units or more scores 6 instead of 4.
	 */
	int lofted;
	/**
	 * Alternates between 0 and 1 so each 2-unit band of the bowler's run-up plays a step sound
	 * only once.
	 */
	int stepToggle;
	/**
	 * Starts at 1 so the first settled ball after construction is not scored.
	 */
	int waitingRun;
	int extraRuns;
	public final PowerMeter powerBar;
	int runTrack;
	int shotRecorded;
	int ticksA;
	int ticksB;
	int ticksC;
	int ticksD;
	int ticksE;
	int ticksF;
	int ticksG;
	int ticksH;
	int ticksI;
	int ticksJ;
	int powerActive;
	float swingTimer;
	int cursorFlag;
	float swingTimer2;
	float swingTimer3;
	float tickTimer;
	public final BallTrack ballTracker;
	int introFading;
	int eventIdx;
	int ballsInField;
	int fadePhase;
	int lastEvent;
	float pitchX;
	float pitchY;
	int maxBalls;
	int innings;
	int ticks;
	int roundFlag;
	int shotVelX;
	int shotVelY;
	float jumpPower;
	int wideCount;
	int noBallCount;
	int boundaryCount;
	float ballSpinX;
	float ballSpinY;
	int pendingDelay;
	int resetPending;
	public final Random random = new Random();
	float windOffset;
	float aimOffset;
	/**
	 * -1 while the game waits for its first tap. That tap moves it to 0.
	 */
	int gameState;
	float introAlpha;
	float panelX;
	float panelY;
	float panelWidth;
	float panelOffset;
	Point windVec;
	Bounds boundsBox;
	public final List<Object> events;
	public List<Object> pendingEvents;
	int opponentBallsLeft;
	int opponentRuns;
	int opponentBonusLevel;
	int opponentExtras;
	/**
	 * -1 until a result. In resolveOutcome, 0 means targetRuns or opponentRuns was higher, 1 means
	 * they were not, and 2 is a tie.
	 */
	int matchResult;
	/**
	 * 0 when the player bats, 1 when the other side bats, and -1 while waiting for queuedShot.
	 */
	int battingSide;
	float resultTimer;
	int resultShown;
	/**
	 * The ball x at or below which mode 1 forces a tap for the computer batter.
	 */
	float aiHitX;
	Debris[] particles;
	int particleIdx;
	int sparkleFlag;
	int sparkleIdx;
	int chainIdx;
	float chainScale;
	public final List<Object> listeners;
	public final List<Object> pendingCallbacks;
	public final Marker marker;
	public final GameHost host;
	public float scrollX;
	/**
	 * 2 once the match is over. Both resolveOutcome and endMatch return early in that state.
	 */
	public int phase;
	int activePlayer;
	int hitCount;
	int blinkState;
	float batSpeed;
	int pendingLines;
	/**
	 * Set to 1 after the assist prompt is shown, so the prompt appears only once.
	 */
	int cursorIdx;
	int lastCursor;
	Bounds batBounds;

	/**
	 * Creates a new CricketGame with the given host.
	 */
	public CricketGame(GameHost host, Boolean waitForTap) {
		// ballsLeft and opponentBallsLeft are 10, or 3 when SaveData.matchMode is 2. In that
		// mode battingSide starts at −1 and waits for queuedShot.
		batter.setMaxX(30.0f);
		// The bowler is created at x 9.9, and the ball starts at x 25, the same x the bowler is
		// reset to after each settled ball.
		bowler = new Runner(9.9f, 2.63f, 1);
		ball = new Ball(25.0f, 2.63f);
		hud = new Hud();
		msgTimerA = 0.0f;
		msgTimerB = 0.0f;
		youMadeTimer = 0.0f;
		speakTimer = 0.0f;
		highScoreTimer = 0.0f;
		readyTimer = 0.0f;
		extraTimer = 0.0f;
		leftTrail = new Particle(0.0f, 0.0f, 0, 1.5f, 6.0f, 6.0f);
		rightTrail = new Particle(0.0f, 0.0f, 0, 1.5f, 6.0f, 6.0f);
		leftTracer = new Tracer(0.0f, 0.0f);
		rightTracer = new Tracer(0.0f, 0.0f);
		umpire = new Umpire(11.5f, 4.6f);
		Umpire.scaleX = 1.0f;
		Umpire.scaleY = 4.0f;
		ballsLeft = 10;
		if (SaveData.matchMode == 2) {
			ballsLeft = 3;
		}
		stage = 0;
		bonusLevel = 0;
		speedScale = 1.0f;
		runUpTime = 0.0f;
		reachedSixty = 0;
		reachedSeventy = 0;
		shotLocked = 0;
		spare = 0;
		sixes = 0;
		ballCount = 0;
		missed = 0;
		hitPower = 0.0f;
		lofted = 0;
		stepToggle = 1;
		waitingRun = 1;
		extraRuns = 0;
		powerBar = new PowerMeter(0.0f, 0.0f);
		// The meter is configured and then started. update reconfigures it with zeros whenever it
		// is not running.
		powerBar.configure(4.0f, 3.0f, 3.7f, 1.0f, 1.0f, 0);
		powerBar.start();
		runTrack = 0;
		shotRecorded = 0;
		ticksA = 0;
		ticksB = 0;
		ticksC = 0;
		ticksD = 0;
		ticksE = 0;
		ticksF = 0;
		ticksG = 0;
		ticksH = 0;
		ticksI = 0;
		ticksJ = 0;
		powerActive = 0;
		swingTimer = 10.0f;
		cursorFlag = 0;
		swingTimer2 = 10.0f;
		swingTimer3 = 10.0f;
		tickTimer = 0.0f;
		ballTracker = new BallTrack(0.0f, 0.0f);
		introFading = 0;
		eventIdx = 0;
		ballsInField = 0;
		fadePhase = 0;
		lastEvent = 0;
		pitchX = 0.0f;
		pitchY = 0.0f;
		maxBalls = 10;
		innings = 1;
		ticks = 0;
		roundFlag = 0;
		shotVelX = 0;
		shotVelY = 0;
		jumpPower = 2.5f;
		wideCount = 0;
		noBallCount = 0;
		boundaryCount = 0;
		ballSpinX = 0.0f;
		ballSpinY = 0.0f;
		pendingDelay = 0;
		resetPending = 0;
		windOffset = 0.0f;
		aimOffset = -1.0f;
		// In mode 3 outside replay, an overs value of 7 or more is reset to 0 and saved before
		// rollTarget picks the target.
		if (SaveData.matchMode == 3 && SaveData.replayMode == 0) {
			if (SaveData.overs >= 7) {
				SaveData.overs = 0;
				SaveData.saveSettings(Assets.mainActivity.getFileIO(), SaveData.bestScore);
			}
			rollTarget();
		}
		// A game made to wait for a tap sits in gameState −1, and the ready prompt comes after
		// 3.5 s, or 0.5 s after a quick start.
		if (waitForTap) {
			gameState = -1;
			introAlpha = 1.0f;
			if (TitleScene.sceneStarted == 1) {
				readyTimer = 0.5f;
				TitleScene.sceneStarted = 0;
			} else {
				readyTimer = 3.5f;
			}
		} else {
			introAlpha = 0.0f;
			gameState = 0;
			readyTimer = 0.0f;
			Assets.tapStartSound.stop();
			// The wind offset falls within (-4, 4): positive or negative with equal chance, and up
			// to 4 in size.
			if (SaveData.windEnabled) {
				if (random.nextFloat() > 0.5f) {
					windOffset = random.nextFloat() * 4.0f;
				} else {
					windOffset = random.nextFloat() * -4.0f;
				}
			}
			// A started mode-3 game spends one over and counts a combo. If overs drops below 0, it
			// is clamped to 0 and savedScore becomes 1, which resolveOutcome uses to restart overs
			// at 1 after a win.
			if (SaveData.matchMode == 3 && SaveData.replayMode == 0) {
				SaveData.combo++;
				SaveData.overs--;
				if (SaveData.overs < 0) {
					SaveData.savedScore = 1;
					SaveData.overs = 0;
				} else {
					SaveData.savedScore = 0;
				}
				SaveData.saveSettings(Assets.mainActivity.getFileIO(), SaveData.bestScore);
			}
		}
		panelX = 240.0f;
		panelY = 24.0f;
		panelWidth = 300.0f;
		panelOffset = 0.0f;
		windVec = new Point(0.0f, 0.0f);
		boundsBox = new Bounds(5.2f, 3.2f, 1.6f, 1.6f);
		events = new ArrayList<>();
		pendingEvents = new ArrayList<>();
		opponentBallsLeft = 10;
		if (SaveData.matchMode == 2) {
			opponentBallsLeft = 3;
		}
		opponentRuns = 0;
		opponentBonusLevel = 0;
		opponentExtras = 0;
		matchResult = -1;
		battingSide = 0;
		if (SaveData.matchMode == 2) {
			battingSide = -1;
		}
		resultTimer = 0.0f;
		resultShown = 0;
		// The first computer swing point is in [1, 2). scoreBall re-rolls it relative to the
		// batter.
		aiHitX = random.nextFloat() + 1.0f;
		ballSpinX = 0.0f;
		// Without assist, each drift component is in [0, 0.5). With assist they are fixed so only
		// driftZ is nonzero.
		if (!SaveData.assistEnabled) {
			driftX = random.nextFloat() * 0.5f;
			driftY = random.nextFloat() * 0.5f;
			driftZ = random.nextFloat() * 0.5f;
		} else {
			driftX = 0.0f;
			driftY = 0.0f;
			driftZ = 0.2f;
		}
		// All 60 debris objects are allocated here, so none are made during play.
		particles = new Debris[60];
		particleIdx = 0;
		while (particleIdx < 60) {
			particles[particleIdx] = new Debris(0.0f, 0.0f);
			particleIdx += 1;
		}
		sparkleFlag = 1;
		sparkleIdx = 0;
		chainIdx = 0;
		chainScale = 0.5f;
		listeners = new ArrayList<>();
		pendingCallbacks = new ArrayList<>();
		marker = new Marker(0.0f, 0.0f);
		this.host = host;
		scrollX = 0.0f;
		phase = 0;
		activePlayer = 1;
		hitCount = 0;
		blinkState = 0;
		batSpeed = 0.0f;
		pendingLines = 0;
		cursorIdx = 0;
		lastCursor = 0;
		// The start whistle plays only for a fresh game, not a waiting one.
		if (restartPending == 1) {
			restartPending = 0;
			if (gameState != -1) {
				Assets.playSoundAt(Assets.whistleStartSound, 0.3f);
			}
		}
		batBounds = new Bounds(0.5f, 0.5f, 2.4f, 4.0f);
		// Cleared so a stale code cannot trigger the mode-2 early end in update.
		SaveData.messageCode = 0;
	}

	/**
	 * Turns how far the ball travelled into runs for whichever side batted. The distance is
	 * ball.position.x / 10, banded as <1 → 0, <3 → 1, <4.5 → 2, <6 → 3, otherwise 4, or 6 if
	 * lofted. For example, 72 gives 7.2, which is 4 runs (6 if lofted) plus one extra ball.
	 */
	private void scoreBall() {
		if (battingSide == 0) {
			shotRuns = (int) ball.position.x / 10;
			shotDistance = ball.position.x / 10.0f;
			// A shot above 6.0 but below 7.0 scores without a bonus. At 7.0 or more one ball is
			// added, and at 8.0 or more a second, so 8.3 gives ballsLeft + 2 and bonusLevel 2.
			if (shotDistance > 6.0f) {
				bonusLevel = 0;
				if (shotDistance >= 7.0f) {
					ballsLeft++;
					bonusLevel = 1;
				}
				if (shotDistance >= 8.0f) {
					ballsLeft++;
					bonusLevel = 2;
				}
			} else {
				bonusLevel = 0;
			}
			// The band chain overrides the truncated value set above. For example, 4.4 falls in
			// the below-4.5 band and gives 2 runs.
			if (shotDistance < 1.0f) {
				shotRuns = 0;
			} else if (shotDistance < 3.0f) {
				shotRuns = 1;
			} else if (shotDistance < 4.5f) {
				shotRuns = 2;
			} else if (shotDistance < 6.0f) {
				shotRuns = 3;
			} else if (shotDistance >= 6.0f) {
				if (lofted == 1) {
					shotRuns = 6;
				} else {
					shotRuns = 4;
				}
			}
			runs += shotRuns;
			// Speaks the run count. playDigit then schedules the follow-up sound.
			playDigit(shotRuns);
			if (runs >= 500) {
				runs = 500;
				ballsLeft = 0;
			}
			ballCount += 1;
			if (shotRuns == 6) {
				sixes += 1;
			}
			// Hands the next ball to the computer batter only when SaveData.matchMode is
			// neither 0 nor 3 and the opponent still has balls. aiHitX is then rolled for its
			// swing.
			if ((SaveData.matchMode != 0) && (opponentBallsLeft != 0) && (SaveData.matchMode != 3)) {
				// pick where the computer batter will swing on the next ball
				if (playerWins >= bowlerWins) {
					if (opponentRuns == runs) {
						if (random.nextFloat() > 0.8f) {
							aiHitX = (batter.position.x + 0.5f + random.nextFloat() * 0.7f);
						} else {
							aiHitX = (batter.position.x + random.nextFloat() * 2.5f);
						}
					} else if (opponentRuns > runs) {
						if (random.nextFloat() > 0.9f) {
							aiHitX = (batter.position.x + 0.5f + random.nextFloat() * 0.7f);
						} else {
							aiHitX = (batter.position.x + random.nextFloat() * 2.5f);
						}
					} else if (opponentRuns < runs) {
						if (opponentRuns > runs - 6) {
							if (random.nextFloat() > 0.7f) {
								aiHitX = (batter.position.x + 0.5f + random.nextFloat() * 0.7f);
							} else {
								aiHitX = (batter.position.x + random.nextFloat() * 2.5f);
							}
						} else if (random.nextFloat() > 0.5f) {
							aiHitX = (batter.position.x + 0.5f + random.nextFloat() * 0.7f);
						} else {
							aiHitX = (batter.position.x + random.nextFloat() * 2.5f);
						}
					}
				} else if (opponentRuns == runs) {
					if (random.nextFloat() > 0.75f) {
						aiHitX = (batter.position.x + 0.5f + random.nextFloat() * 0.7f);
					} else {
						aiHitX = (batter.position.x + random.nextFloat() * 2.5f);
					}
				} else if (opponentRuns > runs) {
					if (random.nextFloat() > 0.85f) {
						aiHitX = (batter.position.x + 0.5f + random.nextFloat() * 0.7f);
					} else {
						aiHitX = (batter.position.x + random.nextFloat() * 2.5f);
					}
				} else if (opponentRuns < runs) {
					if (opponentRuns > runs - 6) {
						if (random.nextFloat() > 0.65f) {
							aiHitX = (batter.position.x + 0.5f + random.nextFloat() * 0.7f);
						} else {
							aiHitX = (batter.position.x + random.nextFloat() * 2.5f);
						}
					} else if (random.nextFloat() > 0.45f) {
						aiHitX = (batter.position.x + 0.5f + random.nextFloat() * 0.7f);
					} else {
						aiHitX = (batter.position.x + random.nextFloat() * 2.5f);
					}
				}
				// The other side bats next, so update ignores player taps until scoreBall hands
				// the bat back.
				battingSide = 1;
			}
		} else {
			// The same banding is used for the other side, without the spoken digit or the 500
			// cap.
			shotRuns = (int) ball.position.x / 10;
			shotDistance = ball.position.x / 10.0f;
			if (shotDistance > 6.0f) {
				opponentBonusLevel = 0;
				if (shotDistance >= 7.0f) {
					opponentBallsLeft++;
					opponentBonusLevel = 1;
				}
				if (shotDistance >= 8.0f) {
					opponentBallsLeft++;
					opponentBonusLevel = 2;
				}
			} else {
				opponentBonusLevel = 0;
			}
			if (shotDistance < 1.0f) {
				shotRuns = 0;
			} else if (shotDistance < 3.0f) {
				shotRuns = 1;
			} else if (shotDistance < 4.5f) {
				shotRuns = 2;
			} else if (shotDistance < 6.0f) {
				shotRuns = 3;
			} else if (shotDistance >= 6.0f) {
				if (lofted == 1) {
					shotRuns = 6;
				} else {
					shotRuns = 4;
				}
			}
			opponentRuns += shotRuns;
			ballCount += 1;
			if (shotRuns == 6) {
				sixes += 1;
			}
			// The bat returns to the player only while the player still has balls. Otherwise the
			// other side keeps batting.
			if (ballsLeft != 0) {
				battingSide = 0;
			}
		}
		// A ball that settles while the intro is still fading is discarded, and the player is put
		// back in to bat.
		if (introFading == 1) {
			runs = 0;
			bonusLevel = 0;
			battingSide = 0;
			shotRuns = 0;
		}
	}

	/**
	 * Decides whether the match is over and applies its result once; the phase check makes repeat
	 * calls do nothing. Mode 0 ends on balls alone. Mode 3, or any mode other than 0 to 2, ends on
	 * balls or on reaching targetRuns and adjusts the saved progress. Modes 1 and 2 compare the
	 * two innings.
	 */
	private void resolveOutcome() {
		if (phase == 2) {
			return;
		}
		if (SaveData.matchMode == 0) {
			if (ballsLeft <= 0) {
				phase = 2;
				// Each ending flips SaveData.fadeAlpha: above 0.7 becomes 0, otherwise 1.
				if (SaveData.fadeAlpha > 0.7f) {
					SaveData.fadeAlpha = 0.0f;
				} else {
					SaveData.fadeAlpha = 1.0f;
				}
				Assets.playSoundAt(Assets.whistleOverSound, 0.2f);
				youMadeTimer = 0.5f;
			}
		} else if ((SaveData.matchMode != 1) && (SaveData.matchMode != 2)) {
			if ((ballsLeft <= 0) || (runs >= targetRuns)) {
				phase = 2;
				SaveData.saveSavegame(Assets.mainActivity.getFileIO(), 0, 0, 0);
				if (SaveData.fadeAlpha > 0.7f) {
					SaveData.fadeAlpha = 0.0f;
				} else {
					SaveData.fadeAlpha = 1.0f;
				}
				if (targetRuns > runs) {
					matchResult = 0;
					playerWins++;
					// A missed target cuts lives by 30% in integer math, then raises it to a floor
					// of 20, 25 or 30 plus (overs - 1) * 7, with a jitter of 0 to 6 either way.
					// For example, with lives 40, bonus 0 and overs 3, the cut gives 28, which is
					// below the floor of 34, so lives becomes 34 ± up to 6.
					SaveData.lives -= SaveData.lives * 30 / 100;
					if (SaveData.bonus == 0) {
						if (SaveData.lives < 20 + (SaveData.overs - 1) * 7) {
							SaveData.lives = (20 + (SaveData.overs - 1) * 7);
							if (random.nextFloat() > 0.5f) {
								SaveData.lives = (SaveData.lives + (int) (random.nextFloat() * 7.0f));
							} else {
								SaveData.lives = (SaveData.lives - (int) (random.nextFloat() * 7.0f));
							}
						}
					} else if (SaveData.bonus == 1) {
						if (SaveData.lives < 25 + (SaveData.overs - 1) * 7) {
							SaveData.lives = (25 + (SaveData.overs - 1) * 7);
							if (random.nextFloat() > 0.5f) {
								SaveData.lives = (SaveData.lives + (int) (random.nextFloat() * 7.0f));
							} else {
								SaveData.lives = (SaveData.lives - (int) (random.nextFloat() * 7.0f));
							}
						}
					} else if (SaveData.lives < 30 + (SaveData.overs - 1) * 7) {
						SaveData.lives = (30 + (SaveData.overs - 1) * 7);
						if (random.nextFloat() > 0.5f) {
							SaveData.lives = (SaveData.lives + (int) (random.nextFloat() * 7.0f));
						} else {
							SaveData.lives = (SaveData.lives - (int) (random.nextFloat() * 7.0f));
						}
					}
				} else if (targetRuns <= runs) {
					matchResult = 1;
					bowlerWins++;
					// A reached target raises lives by 5, 6 or 7% by bonus, based on targetRuns
					// when that is at least lives. Unused balls are then added. For example, lives
					// 30, target 35, bonus 0 and 2 balls left gives 35 + 1 + 2 = 38.
					if (targetRuns >= SaveData.lives) {
						if (SaveData.bonus == 0) {
							SaveData.lives = targetRuns + SaveData.lives * 5 / 100;
						} else if (SaveData.bonus == 1) {
							SaveData.lives = targetRuns + SaveData.lives * 6 / 100;
						} else {
							SaveData.lives = targetRuns + SaveData.lives * 7 / 100;
						}
					} else if (SaveData.bonus == 0) {
						SaveData.lives = SaveData.lives + SaveData.lives * 5 / 100;
					} else if (SaveData.bonus == 1) {
						SaveData.lives = SaveData.lives + SaveData.lives * 6 / 100;
					} else {
						SaveData.lives = SaveData.lives + SaveData.lives * 7 / 100;
					}
					SaveData.lives += ballsLeft;
					SaveData.combo -= 1;
					SaveData.score += 1;
					// After a win, overs either restarts at 1, if the last over spend went below
					// zero, or grows by 2. Reaching 7 raises bonus, and every third bonus adds a
					// wicket.
					if (SaveData.savedScore == 1) {
						SaveData.overs = 1;
						SaveData.savedScore = 0;
					} else {
						SaveData.overs += 2;
					}
					if (SaveData.overs >= 7) {
						SaveData.bonus += 1;
						if (SaveData.bonus % 3 == 0) {
							SaveData.wickets += 1;
						}
					}
				}
				Assets.playSoundAt(Assets.whistleOverSound, 0.3f);
			}
		} else if ((ballsLeft <= 0 && opponentBallsLeft <= 0) || (ballsLeft <= 0 && opponentRuns > runs) || (opponentBallsLeft <= 0 && runs > opponentRuns)) {
			phase = 2;
			if (SaveData.fadeAlpha > 0.7f) {
				SaveData.fadeAlpha = 0.0f;
			} else {
				SaveData.fadeAlpha = 1.0f;
			}
			if (opponentRuns > runs) {
				matchResult = 0;
				playerWins++;
			} else if (opponentRuns < runs) {
				matchResult = 1;
				bowlerWins++;
			} else if (opponentRuns == runs) {
				matchResult = 2;
				playerWins++;
				bowlerWins++;
			}
			Assets.playSoundAt(Assets.whistleOverSound, 0.3f);
		}
	}

	/**
	 * Picks a target around lives, or around the bonus floor of 20, 25 or 30 when lives does not
	 * exceed it. With equal chance the target goes up by less than a third or down by less than a
	 * quarter, in integer math. For example, lives 60 gives 60 + 0..19 or 60 - 0..14, so 46 to 79.
	 */
	void rollTarget()
	{
		int min;

		if (SaveData.bonus == 0)
		{
			min = 20;
		}
		else if (SaveData.bonus == 1)
		{
			min = 25;
		}
		else
		{
			min = 30;
		}
		if (SaveData.lives > min)
		{
			if (random.nextFloat() > 0.5F)
			{
				targetRuns = (SaveData.lives + (int)(random.nextFloat() / 3.0F * SaveData.lives));
			}
			else
			{
				targetRuns = (SaveData.lives - (int)(random.nextFloat() / 4.0F * SaveData.lives));
			}
		}
		else if (random.nextFloat() > 0.5F)
		{
			targetRuns = (min + (int)(random.nextFloat() / 3.0F * min));
		}
		else
		{
			targetRuns = (min - (int)(random.nextFloat() / 4.0F * min));
		}
	}

	/**
	 * Chains the spoken score cues. youMadeTimer or highScoreTimer first plays a lead-in, then
	 * starts speakTimer for the digits of runs or bestScore. After the last digit, msgTimerB plays
	 * runsSound, then either extraSound (when bonusLevel is set) or the repeating tap-to-start
	 * prompt.
	 */
	public void updateTimers(float dt) {
		// Any pending spoken score cancels the repeating ready prompt on every frame until it has
		// played.
		if ((youMadeTimer != 0.0F) || (highScoreTimer != 0.0F)) {
			readyTimer = 0.0F;
			Assets.tapStartSound.stop();
		}
		// Set by playDigit after 0 or 1 runs. When it fires it plays ballerSound and, outside
		// active play, restarts the ready prompt after 1 s.
		if (msgTimerA != 0.0F)
		{
			msgTimerA -= dt;
			if (msgTimerA <= 0.0F)
			{
				msgTimerA = 0.0F;
				Assets.playSound(Assets.ballerSound);
				if ((gameState == -1) || (phase != 0))
				{
					readyTimer = 1.0F;
				}
			}
		}
		if (extraTimer != 0.0F)
		{
			extraTimer -= dt;
			if (extraTimer <= 0.0F)
			{
				extraTimer = 0.0F;
				Assets.playSound(Assets.extraSound);
			}
		}
		if (msgTimerB != 0.0F)
		{
			msgTimerB -= dt;
			if (msgTimerB <= 0.0F)
			{
				msgTimerB = 0.0F;
				Assets.playSound(Assets.runsSound);
				// Only during active play does a bonus add the extra sound. Outside it, the ready
				// prompt restarts instead.
				if ((gameState != -1) && (phase == 0))
				{
					if (bonusLevel != 0)
					{
						extraTimer = 0.5F;
					}
				}
				else
				{
					readyTimer = 1.0F;
				}
			}
		}
		if (youMadeTimer != 0.0F)
		{
			youMadeTimer -= dt;
			if (youMadeTimer <= 0.0F)
			{
				Assets.playSound(Assets.youMadeSound);
				youMadeTimer = 0.0F;
				speakTimer = 0.7F;
				digitIndex = 0;
				scoreSnapshot = runs;
			}
		}
		if (highScoreTimer != 0.0F)
		{
			highScoreTimer -= dt;
			if (highScoreTimer <= 0.0F)
			{
				Assets.playSound(Assets.highScoreSound);
				highScoreTimer = 0.0F;
				speakTimer = 1.12F;
				digitIndex = 0;
				scoreSnapshot = SaveData.bestScore;
			}
		}
		// Once it fires, the ready prompt repeats every 3 s until something sets readyTimer back
		// to 0.
		if (readyTimer != 0.0F)
		{
			readyTimer -= dt;
			if (readyTimer <= 0.0F)
			{
				Assets.playSound(Assets.tapStartSound);
				readyTimer = 3.0F;
			}
		}
		// the score is spoken one digit after another
		if (speakTimer != 0.0F)
		{
			speakTimer -= dt;
			if (speakTimer <= 0.0F)
			{
				// For example, a snapshot of 142 plays the 1, then the 4 after 0.4 s, then the 2,
				// and then hands over to msgTimerB 0.4 s later.
				scoreText = ("" + scoreSnapshot);
				Assets.playSound(Assets.digitSounds[Integer.parseInt("" + scoreText.charAt(digitIndex),10)]);
				if (scoreText.length() <= 1 + digitIndex)
				{
					speakTimer = 0.0F;
					msgTimerB = 0.4F;
				}
				else
				{
					speakTimer = 0.4F;
					digitIndex += 1;
				}
			}
		}
	}

	/**
	 * Advances the match by one frame. touchSlot 1 is a tap, and 3 outside play asks for the best
	 * score to be spoken. Play stays frozen while battingSide is -1, and the actors stop moving
	 * once phase is 2, though effects and timers still run.
	 */
	public void update(float dt, float elapsed, int touchSlot, Point leftPos, Point rightPos) {
		// The request is consumed here, so it is never taken as a tap.
		if ((touchSlot == 3) && ((phase != 0) || (gameState == -1))) {
			highScoreTimer = 0.1F;
			touchSlot = 0;
		}
		this.hud.update(dt);
		updateTimers(dt);

		// After a finished mode-3 run that reached 7 overs, both tracers are restarted whenever
		// their count drops to 0.
		if (SaveData.matchMode == 3 && this.phase == 2 && SaveData.overs >= 7)
		{
			if (this.leftTracer.count == 0) {
				this.leftTracer.start(new Point(1.0f, 0.6f), 5.0f, 12.0f, 30, 45.0f);
			}
			if (this.rightTracer.count == 0) {
				this.rightTracer.start(new Point(11.0f, 0.6f), 5.0f, 12.0f, 30, 90.0f);
			}
		}

		// the ball flies faster once it has been played
		if (this.shotLocked == 1) {
			dt *= 1.9f;
		}

		// When the computer bats, player taps are ignored. With SaveData.matchMode 1 a tap is
		// forced once the ball reaches aiHitX.
		if ((battingSide == 1) && (this.ball.position.x <= this.aiHitX) && (SaveData.matchMode == 1)) {
			touchSlot = 1;
		} else if (battingSide == 1) {
			touchSlot = 0;
		}
		// With assistEnabled the ball is frozen at the bat with dt = 0 until the player taps. The
		// tap check below accepts this only while dt is 0.
		if ((SaveData.assistEnabled) && (this.shotLocked == 0) && (battingSide == 0) && (this.ball.position.x <= this.batter.position.x + 0.5f)) {
			if (this.cursorIdx == 0) {
				this.ball.position.x = (this.batter.position.x + 0.5f);
				this.cursorIdx = 1;
				this.hud.showMessage(3.0f, 3.0f, 0.5f, 0.7f, "tap to hit", 7.0f);
			}
			dt = 0.0f;
		}

		// When SaveData.messageCode is 1 to 3 in mode 2, the match ends at once. The host is
		// passed winner 1 and the other side winner 0.
		if (((SaveData.messageCode == 1) || (SaveData.messageCode == 2) || (SaveData.messageCode == 3)) && (this.phase == 0) && (SaveData.matchMode == 2)) {
			if (Multiplayer.isHost()) {
				endMatch(1, 1);
			} else {
				endMatch(0, 1);
			}
		} else {
			// This runs on the first frame only. In mode 2 it clears any shot record before play
			// begins.
			if ((this.powerActive == 0)) {
				if ((SaveData.matchMode == 2)) {
					this.shotRecorded = 0;
				}
				this.powerActive = 1;
			}

			if (!this.powerBar.isRunning()) {
				this.powerBar.configure(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1);
			}

			this.powerBar.update(dt);
			// Must run before the early return below, or a game waiting for its side would never
			// start.
			if ((queuedShot != -1) && (battingSide == -1)) {
				battingSide = queuedShot;
				queuedShot = -1;
			}
			if (battingSide == -1) {
				return;
			}
			this.powerBar.start();
			// In mode 2, when runTrack is set and the ball reaches creaseX, the other side's tap
			// is forced unless shotFlag is set, and opponentRuns is synced to aiTarget. Clearing
			// runTrack makes this happen once.
			if ((runTrack == 1) && (SaveData.matchMode == 2) && (battingSide == 1) && (this.ball.position.x <= this.creaseX)) {
				if (shotFlag == 0) {
					touchSlot = 1;
				}
				this.opponentRuns = this.aiTarget;
				runTrack = 0;
			}
			if (this.phase != 2) {
				this.batter.update(dt);
				this.bowler.update(dt);
				this.ball.update(dt);

				// The ball gets louder as it nears the bat. For example, with the batter at 2.0
				// and the ball at 8.5, the volume is 1 - 6.5 / 13 = 0.5.
				if ((this.ball.position.x < 15.0f) && (this.ball.position.x >= this.batter.position.x + 0.5f) && (this.maxBallX - this.ball.position.x > 0.05f) && (this.ball.velocity.x < 0.0f)) {
					Assets.moveSound.setVolume(1.0f - (this.ball.position.x - this.batter.position.x) / 13.0f);
				} else if (this.ball.position.x <= this.batter.position.x) {
					Assets.moveSound.stop();
				}
				// The ball is settled. waitingRun starts at 1, so the first settle after
				// construction scores nothing. The batter and bowler are then reset for the next
				// delivery.
				if ((this.bowler.runState == 0) && (this.ball.flying == 0) && (this.spare == 0) && (this.gameState != -1)) {
					if (this.waitingRun == 0) {
						scoreBall();
					}
					this.waitingRun = 0;
					this.shotLocked = 0;
					this.hitPower = 0.0f;
					resolveOutcome();
					this.batter.moveTo(2.0f, this.batter.position.y);
					this.runUpTime = 0.0f;
					this.bowler.shift(-7.0f);
					// The bowler is put back at x 25, the ball's start x, to begin the next
					// run-up.
					this.bowler.position.x = 25.0f;
					this.stepToggle = 1;
				}

				queuedShot = -1;
			}
			// In mode 2, while the other side bats and runTrack is 0, the bowler is pushed back 5
			// units each frame it is below 15. Otherwise crossing 15 delays the bowler and plays
			// the crowd.
			if ((this.bowler.position.x < 15.0f) && (this.bowler.runState == 2)) {
				if ((SaveData.matchMode == 2) && (this.runTrack == 0) && (battingSide == 1)) {
					this.bowler.position.x += 5.0f;
				} else {
					this.runUpTime = 0.0f;
					this.bowler.delay(50.0f);
					Assets.playSound(Assets.crowdSound);
				}
			}
			// Step sounds alternate every 2 units of bowler.position.x. stepToggle lets each band
			// play only once, so 13.9 and 12.1 share band 6 while 11.9 is band 5.
			if ((this.bowler.runState == 2) && ((int) (this.bowler.position.x / 2.0f) % 2 == 0) && (this.stepToggle == 0)) {
				this.stepToggle = 1;
				Assets.playSoundAt(Assets.stepOneSound, 0.7f);
			} else if ((this.bowler.runState == 2) && ((int) (this.bowler.position.x / 2.0f) % 2 == 1) && (this.stepToggle == 1)) {
				this.stepToggle = 0;
				Assets.playSound(Assets.stepTwoSound);
			}
			if (this.bowler.runState == 2) {
				this.runUpTime += dt;
			}
			// Passing 60 starts the trail effect through stage 1. Each threshold fires once per
			// delivery, because the flags are cleared at the next release.
			if ((this.ball.position.x >= 60.0f) && (this.reachedSixty == 0)) {
				this.reachedSixty = 1;
				this.stage = 1;
			}
			if ((this.ball.position.x >= 70.0f) && (this.reachedSeventy == 0)) {
				this.reachedSeventy = 1;
			}
			// The bowler's flag marks the release. The per-delivery flags are cleared, then the
			// ball is launched with the remote values in mode 2 or with a random speed otherwise.
			if (this.bowler.flag == 1) {
				this.bowler.flag = 0;
				this.reachedSixty = 0;
				this.reachedSeventy = 0;
				this.missed = 0;
				this.lofted = 0;
				if ((this.battingSide == 1) && (SaveData.matchMode == 2)) {
					this.ball.position.x = this.remoteBowlX;
					this.ball.position.y = this.remoteBowlY;
					this.ball.kick(this.remoteBowlSpeedX, this.remoteBowlSpeedY, 0, this.remoteBowlScale);
				} else {
					this.ball.position.y += 1.0f;
					this.ball.position.x -= 1.5f;
					// bowlSpeed lies between -4.2 and -11.2. The sound rate maps that to 0.8 to
					// 1.2. For example, a speed of 7.7 gives (3.5 × 0.4 / 7) + 0.8 = 1.0.
					this.bowlSpeed = ((this.random.nextFloat() + 0.6f) * -7.0f);
					this.ball.kick(this.bowlSpeed, -1.0f - this.random.nextFloat() * 4.0f, 0, 1.0f);
					Assets.playSoundAt(Assets.moveSound, 0.0f);
					// The rate is left unchanged only while ballsLeft is still 10 and runs is 0.
					if ((this.ballsLeft != 10) || (this.runs != 0)) {
						Assets.moveSound.setRate((Math.abs(this.bowlSpeed) - 4.2f) * 0.4f / 7.0f + 0.8f);
					}
				}

				// A ball is charged to the batting side at release, not when it settles.
				if (this.battingSide == 0) {
					this.ballsLeft -= 1;
				} else {
					this.opponentBallsLeft -= 1;
				}
			}
			// During the run-up the ball rides with the bowler.
			if (this.bowler.runState == 2) {
				this.ball.position.setFrom(this.bowler.position);
			}
			this.ballTracker.update(dt);

			this.leftTrail.update(dt);
			this.rightTrail.update(dt);
			this.leftTracer.update(dt);
			this.rightTracer.update(dt);
			// The intro overlay fades by dt per frame down to 0, and stays full while the game
			// waits.
			if (this.introFading == 1) {
				this.introAlpha -= dt;
				if (this.introAlpha <= 0.0f) {
					this.introAlpha = 0.0f;
				}

			} else if (this.gameState == -1) {
				this.introAlpha = 1.0f;
			}
			// Stage 1 resets both trails and moves to stage 2. Stage 2 launches the left trail,
			// then the right once the left timer passes 0.2. The stage returns to 0 when the right
			// trail has started and its timer is back at 0.
			if (this.stage >= 1) {
				if (this.stage == 1) {
					this.leftTrail.timer = 0.0f;
					this.rightTrail.timer = 0.0f;
					this.leftTrail.stage = 0;
					this.rightTrail.stage = 0;
					this.leftTrail.ready = 0;
					this.rightTrail.ready = 0;
					this.stage = 2;
				}
				if ((this.leftTrail.stage == 0) && (this.leftTrail.ready == 0)) {
					this.leftTrail.launch(this.windVec.set(4.0f, 2.0f), 10.0f, 0.6f);
				}
				if ((this.rightTrail.stage == 0) && (this.leftTrail.timer > 0.2f) && (this.leftTrail.ready == 0)) {
					this.rightTrail.launch(this.windVec.set(8.0f, 2.0f), 10.0f, 0.6f);
				} else if ((this.rightTrail.stage != 0) && (this.rightTrail.timer == 0.0f)) {
					this.stage = 0;
				}
			}

			// The first tap on a waiting game starts play: gameState goes from -1 to 0, the intro
			// fade begins, the music is turned down and the start whistle plays.
			if ((touchSlot == 1) && (this.gameState == -1)) {
				this.introFading = 1;
				this.gameState += 1;
				this.spare = 0;
				this.readyTimer = 0.0f;

				GameRoot.game.musicPlayer.setVolume(0.75F,0);

				this.leftPaddle.position.x = 25.0f;
				Assets.playSoundAt(Assets.whistleStartSound,0.3f);
			}
			// An idle ball at x exactly -1 with no shot taken counts as a miss. The snapshot notes
			// whether the player tapped.
			if ((this.ball.flying == 0) && (this.shotLocked == 0) && (this.ball.position.x == -1.0f)) {
				if (touchSlot == 1) {
					Assets.playSound(Assets.missSound);
				}
				this.steppedBack = 0;
				this.shotLocked = 1;
				this.missed = 1;

				this.introFading = 0;

				this.recordBallX = this.ball.position.x;
				this.recordBallY = this.ball.position.y;
				this.recordSpeedX = this.ball.velocity.x;
				this.recordSpeedY = this.ball.velocity.y;
				this.runsAtShot = this.runs;
				this.recordMissed = 1;
				this.recordHit = 0;
				if (touchSlot == 0) {
					this.recordNoTap = 1;
				} else {
					this.recordNoTap = 0;
				}
				this.shotBallX = this.ball.position.x;
				if ((SaveData.matchMode == 2) && (battingSide == 0)) {
					this.shotRecorded = 1;
				}
			}
			// A delayed shot is kicked when the ball reaches the bat point. Powers below 20 get an
			// elevation of 5 to 8, and higher powers 5 to 15. In mode 2 the other side's recorded
			// shot is replayed instead.
			if (this.hitPower != 0.0f) {
				if (this.ball.position.x <= this.batter.position.x + 0.5f) {
					if ((SaveData.matchMode == 2) && (battingSide == 1)) {
						this.ball.position.x = this.shortX;
						this.ball.position.y = this.shortY;
						this.ball.kick(this.shortSpeed, this.shortAngle, 1, 1.0f);
					} else if (this.hitPower < 20.0f) {
						this.ball.kick(this.hitPower, this.random.nextFloat() * 3.0f + 5.0f, 1, 1.0f);
					} else {
						this.ball.kick(this.hitPower, this.random.nextFloat() * 10.0f + 5.0f, 1, 1.0f);
					}
					this.hitPower = 0.0f;
					this.recordBallX = this.ball.position.x;
					this.recordBallY = this.ball.position.y;
					this.recordSpeedX = this.ball.velocity.x;
					this.recordSpeedY = this.ball.velocity.y;
					this.runsAtShot = this.runs;
					this.recordMissed = 0;
					this.recordNoTap = 0;
					this.recordHit = 1;
					if ((SaveData.matchMode == 2) && (battingSide == 0)) {
						this.shotRecorded = 1;
					}
					Assets.playSound(Assets.shotSound);
				}
			}
			// A tap counts only while the ball is in flight and no shot is locked. With assist on
			// and the player batting, it counts only while the ball is frozen, where dt is 0.
			if ((touchSlot == 1) && (this.ball.flying == 1) && (this.shotLocked == 0) && ((!SaveData.assistEnabled) || (battingSide != 0) || (dt == 0.0f))) {
				Assets.moveSound.stop();
				this.steppedBack = 0;
				this.shotLocked = 1;
				this.introFading = 0;

				// The frozen-ball prompt is shown once. The first tap turns assistEnabled off for
				// good.
				if ((SaveData.assistEnabled) && (battingSide == 0)) {
					SaveData.assistEnabled = false;
					this.hud.clear();
				}
				this.batter.setSpeed(30.0f);
				// The other side's shot is replayed from recorded values. An edge places the ball
				// at creaseX and stores shortSpeed as a delayed shot, moving the batter back when
				// edgeSide is 1. Otherwise it kicks at once or plays the miss.
				if ((SaveData.matchMode == 2) && (battingSide == 1)) {
					this.missed = this.shotKind;
					this.ballsInField = 0;
					this.hitPower = 0.0f;
					if (this.missed == 0) {
						if (this.edgeFlag != 0) {
							this.ball.position.x = this.creaseX;
							this.hitPower = this.shortSpeed;
							if (this.edgeSide == 1) {
								this.batter.moveTo(this.batter.position.x - 1.0f, this.batter.position.y);
							}
							return;
						}
						this.ball.position.x = this.shortX;
						this.ball.position.y = this.shortY;
						if (this.shortSpeed >= 27.25f) {
							this.lofted = 1;
						}
						this.ball.kick(this.shortSpeed, this.shortAngle, 1, 1.0f);
						Assets.playSound(Assets.shotSound);
					} else {
						this.ball.position.x = this.shortX;
						this.ball.position.y = this.shortY;
						Assets.playSound(Assets.missSound);
					}
					return;
				}
				// the distance between ball and bat at the tap sets the shot
				if ((this.ball.position.x > this.batter.position.x + 0.5f + 1.5f) || (this.ball.position.x < this.batter.position.x + 0.5f - 1.5f)) {
					if ((this.ball.position.x > this.batter.position.x + 0.5f + 3.0f) || (this.ball.position.x < this.batter.position.x + 0.5f - 2.5F)) {
						this.missed = 1;
						Assets.playSound(Assets.missSound);
					} else if (this.ball.position.x > this.batter.position.x + 0.5f + 1.5f) {
						this.hitPower = (this.ball.position.x - (this.batter.position.x + 0.5f));
						if (this.hitPower <= 1.75f) {
							this.hitPower = (this.random.nextFloat() + 15.0f);
						} else if (this.hitPower <= 2.0f) {
							this.hitPower = (this.random.nextFloat() + 15.0f);
						} else if (this.hitPower <= 2.25f) {
							this.hitPower = (14.5f + this.random.nextFloat());
						} else if (this.hitPower <= 2.5f) {
							this.hitPower = (14.5f + this.random.nextFloat());
						} else if (this.hitPower <= 2.75f) {
							this.hitPower = (13.5f + this.random.nextFloat());
						} else if (this.hitPower <= 2.85f) {
							this.hitPower = (10.5f + this.random.nextFloat() * 3.0f);
						} else if (this.hitPower <= 3.0f) {
							this.hitPower = (9.0f + this.random.nextFloat() * 1.5f);
						}
					} else {
						this.hitPower = (this.batter.position.x + 0.5f - this.ball.position.x);
						if (this.hitPower <= 1.75f) {
							this.hitPower = (this.random.nextFloat() + 15.0f);
						} else if (this.hitPower <= 2.0f) {
							this.hitPower = (this.random.nextFloat() + 15.0f);
						} else if (this.hitPower <= 2.25f) {
							this.hitPower = (14.5f + this.random.nextFloat());
						} else if (this.hitPower <= 2.5f) {
							this.hitPower = (14.5f + this.random.nextFloat());
						} else if (this.hitPower <= 2.75f) {
							this.hitPower = (13.5f + this.random.nextFloat());
						} else if (this.hitPower <= 2.85f) {
							this.hitPower = (10.5f + this.random.nextFloat() * 3.0f);
						} else if (this.hitPower <= 3.0f) {
							this.hitPower = (9.0f + this.random.nextFloat() * 1.5f);
						}
						this.steppedBack = 1;
						this.batter.moveTo(this.batter.position.x - 1.0f, this.batter.position.y);
					}
				} else {
					if ((this.ball.position.x > this.batter.position.x + 0.5f - 1.5f) && (this.ball.position.x < this.batter.position.x + 0.5f)) {
						this.hitPower = (this.batter.position.x + 0.5f - this.ball.position.x);
					} else {
						this.hitPower = (this.ball.position.x - (this.batter.position.x + 0.5f));
					}
					// Within 0.5 of p, the ball is kicked now at (1.5 - d) × about 20. For
					// example, d 0.1 gives 28 with elevation 13.5 to 16 and is lofted, while d 0.2
					// gives 26 with elevation 7 to 10 and is not lofted.
					if (this.hitPower <= 0.5f) {
						if (this.hitPower <= 0.275f) {
							if (this.hitPower <= 0.1375f) {
								this.ball.kick((1.5f - this.hitPower) * 20.0f, this.random.nextFloat() * 2.5f + 13.5f, 1, 1.0f);

								this.lofted = 1;
							} else {
								this.ball.kick((1.5f - this.hitPower) * 20.0f, this.random.nextFloat() * 3.0f + 7.0f, 1, 1.0f);

								this.lofted = 0;
							}
						} else if (this.hitPower >= 0.4f) {
							this.ball.kick((1.5f - this.hitPower) * 20.0f, this.random.nextFloat() * 10.0f + 5.0f, 1, 1.0f);
						} else if (this.hitPower >= 0.35f) {
							this.ball.kick((1.5f - this.hitPower) * 22.1f, this.random.nextFloat() * 10.0f + 5.0f, 1, 1.0f);
						} else if (this.hitPower >= 0.3f) {
							this.ball.kick((1.5f - this.hitPower) * 21.3f, this.random.nextFloat() * 10.0f + 5.0f, 1, 1.0f);
						} else {
							this.ball.kick((1.5f - this.hitPower) * 20.5f, this.random.nextFloat() * 10.0f + 5.0f, 1, 1.0f);
						}
						this.hitPower = 0.0f;
						Assets.playSound(Assets.shotSound);
					} else if (this.hitPower <= 0.6f) {
						this.hitPower = (this.random.nextFloat() + 20.0f);
					} else if (this.hitPower <= 0.7f) {
						this.hitPower = (this.random.nextFloat() + 20.0f);
					} else if (this.hitPower <= 0.8f) {
						this.hitPower = (this.random.nextFloat() + 20.0f);
					} else if (this.hitPower <= 0.9f) {
						this.hitPower = (18.0f + this.random.nextFloat() * 2.0f);
					} else if (this.hitPower <= 1.0f) {
						this.hitPower = (18.0f + this.random.nextFloat() * 1.75f);
					} else if (this.hitPower <= 1.1f) {
						this.hitPower = (18.0f + this.random.nextFloat() * 1.5f);
					} else if (this.hitPower <= 1.2f) {
						this.hitPower = (16.0f + this.random.nextFloat() * 2.0f);
					} else if (this.hitPower <= 1.3f) {
						this.hitPower = (16.0f + this.random.nextFloat() * 1.75f);
					} else if (this.hitPower <= 1.4f) {
						this.hitPower = (16.0f + this.random.nextFloat() * 1.5f);
					} else {
						this.hitPower = (this.random.nextFloat() + 15.0f);
					}
				}
				// In mode 2, an immediate kick or a miss records its snapshot now. A delayed shot
				// stores only shotBallX here, and the rest is recorded when it is kicked.
				this.ballsInField = 0;
				if ((SaveData.matchMode == 2) && (this.hitPower == 0.0f) && (battingSide == 0)) {
					this.shotBallX = this.ball.position.x;
					this.recordBallX = this.ball.position.x;
					this.recordBallY = this.ball.position.y;
					this.recordSpeedX = this.ball.velocity.x;
					this.recordSpeedY = this.ball.velocity.y;
					this.recordMissed = this.missed;
					this.recordHit = 0;
					this.runsAtShot = this.runs;
					this.recordNoTap = 0;
					if (SaveData.matchMode == 2) {
						this.shotRecorded = 1;
					}
				} else if ((SaveData.matchMode == 2) && (this.hitPower != 0.0f) && (battingSide == 0)) {
					this.shotBallX = this.ball.position.x;
				}
			}
		}
	}

	/**
	 * Speaks num, which must index digitSounds; scoreBall passes 0 to 6. Results of 0 or 1 are
	 * followed by ballerSound, and larger ones by runsSound.
	 */
	public void playDigit(int num) {
		Assets.playSound(Assets.digitSounds[num]);
		if (num <= 1) {
			msgTimerA = 0.4F;
		} else {
			msgTimerB = 0.4F;
		}
	}

	/**
	 * Ends the match at once unless it is already over. The win counters are overwritten, not
	 * incremented: winner 1 gives matchResult 1 with bowlerWins 2, and any other value gives
	 * matchResult 0 with playerWins 2.
	 */
	public void endMatch(int winner, int playSound) {
		if (phase == 2) {
			return;
		}
		phase = 2;
		if (winner == 1) {
			if (SaveData.fadeAlpha > 0.7f) {
				SaveData.fadeAlpha = 0.0f;
			} else {
				SaveData.fadeAlpha = 1.0f;
			}
			if (playSound == 1) {
				Assets.playSoundAt(Assets.whistleOverSound, 0.3f);
			}
			matchResult = 1;
			playerWins = 0;
			bowlerWins = 2;
		} else {
			if (SaveData.fadeAlpha > 0.7f) {
				SaveData.fadeAlpha = 0.0f;
			} else {
				SaveData.fadeAlpha = 1.0f;
			}
			if (playSound == 1) {
				Assets.playSoundAt(Assets.whistleOverSound, 0.3f);
			}
			matchResult = 0;
			playerWins = 2;
			bowlerWins = 0;
		}
	}

	/**
	 * Has no methods of its own here. The constructor only stores the instance in host.
	 */
	public interface GameHost {

	}
}
