/*
 * Wraps MediaPlayer with its own state field so a caller can ask to play from a given second
 * without knowing whether the player is unprepared, preparing, seeking or paused. salfStart
 * records the target second and the play request, then starts at once, seeks, or begins an async
 * prepare; the internal prepared and seek-complete listeners finish the job when the platform
 * calls back. The public listener setters only store the caller's listener, and the internal
 * listeners forward to it after updating mState. A seek made for playback is therefore reported as
 * onPrepared, not onSeekComplete. A data source must be set before prepare has any effect, and
 * reset returns everything to init.
 */
package com.pingan.course.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.pingan.common.core.log.ZNLog;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * 自动维护状态机, 提供salfStart方法进行状态选择, 和进度播放
 */
public class SalfMediaPlayer extends MediaPlayer {
	public static final String TAG = SalfMediaPlayer.class.getSimpleName();
	/**
	 * The wrapper's own view of the player: every control method and callback changes it, and
	 * getCurrentPosition, isPlaying and getDuration check it before asking the platform player.
	 */
	public State mState = State.init;
	public OnCompletionListener resetOnCompletionListener;
	public OnErrorListener resetOnErrorListener;
	public OnPreparedListener resetOnPreparedListener;
	public OnSeekCompleteListener resetOnSeekCompleteListener;

	/**
	 * 是否调用成功了 setDataSource
	 */
	public boolean canPrepared;
	/**
	 * 底层播放器处于暂停状态(pause 调用成功)
	 */
	private boolean basePaused;
	/**
	 * Target start position in seconds, kept so onPrepared can seek to it later.
	 */
	public int progressPlay;
	/**
	 * -1 means no source or not yet prepared, and getDuration reports 0. 0 means prepared but not
	 * yet read. Any other value is the cached length in ms.
	 */
	public int duration = -1;
	/**
	 * 点击了播放才会设为true
	 */
	public boolean needToPlay;

	public boolean haveCallPlay() {
		if (isPlaying()) {
			return true;
		}
		return needToPlay;
	}

	public SalfMediaPlayer() {
		super();
		// The platform listeners are registered once here through super, because the overridden
		// setters below only store the caller's listener.
		super.setOnPreparedListener(onPreparedListener);
		super.setOnCompletionListener(onCompletionListener);
		super.setOnSeekCompleteListener(onSeekCompleteListener);
		super.setOnErrorListener(onErrorListener);
	}

	/**
	 * stop covers both stop() and pause(); basePaused tells the two apart.
	 */
	public enum State {
		init, preparing, prepared, seekingPlay,  playing, stop, complete,
	}

	/**
	 * 播放中有可能需要调整进度, 按照进度播放
	 * 需要等待真实调用播放
	 *
	 * @param progress 秒
	 */
	public boolean salfStart(int progress) {
		needToPlay = true;
		if (progress < 0) {
			progress = 0;
		}
		progressPlay = progress;
		if (mState == State.playing) {
			// progress is in seconds and the position in ms, so only a gap over one second causes
			// a seek. For progress 30, a position of 29500 ms keeps playing, while 32000 ms pauses
			// and seeks.
			if (Math.abs(progress * 1000 - getCurrentPosition()) > 1000) {
				//需要异步seek, 引入状态机
				pause();
				//不能去除 保证回调之后真实调用播放
				needToPlay = true;
				ZNLog.d(TAG, "salfStart() called 正在播放 但是需要调整进度: progress = [" + progress + "]");
				return playWhenPrepared(progressPlay);
			} else {
				return true;
			}
		} else if (mState == State.preparing) {
			ZNLog.d(TAG, "salfStart() called : 正在准备中 准备完之后才会按进度播放progress = [" + progress + "]");
			//准备完之后才可以调用播放
			return false;
		} else if (mState == State.prepared || mState == State.seekingPlay || mState == State.complete || (mState == State.stop && basePaused)) {
			//准备完之后才可以跳转
			ZNLog.d(TAG, "salfStart() called : 已经准备好了  mState==State.prepared||mState==State.seekingPlay 这个时候按进度播放progress = [" + progress + "]");
			// A paused player (stop with basePaused) is included because a platform pause keeps it
			// prepared; a real stop falls through to a new prepare.
			return playWhenPrepared(progressPlay);
		}

		//正在选择去播放 或者 无效调用(但是不影响逻辑正常进行)
		ZNLog.d(TAG, "salfStart() called 正在选择去播放: progress = [" + progress + "] mState = [" + mState.name() + "]");
		// Any other state (init, stopped) falls through to a fresh async prepare;
		// onPrepared then plays from progressPlay because needToPlay is set.
		if (canPrepared) {
			mState = State.preparing;
		}
		try {
			// Without a data source, prepareAsync only logs, and mState stays unchanged. A
			// platform IllegalStateException resets mState to init.
			prepareAsync();
		} catch (Exception e) {
			ZNLog.d(TAG, "salfStart() called 进度大于0 视频未准备好，所以调用准备播放  但是 失败了: progress = [" + progress + "] errorMsg=" + e.getMessage());
			mState = State.init;
		}
		// false means playback did not start now; it can only begin later from onPrepared or
		// onSeekComplete.
		return false;
	}


	/**
	 * Compares whole seconds: 12999 ms counts as 12, so progress 12 starts at once. Otherwise it
	 * enters seekingPlay and seeks, and onSeekComplete starts playback. super.getCurrentPosition
	 * is used because the override reports 0 in stop and seekingPlay.
	 */
	private boolean playWhenPrepared(int progressSec) {
		if (progressSec == super.getCurrentPosition() / 1000) {
			start();
			return true;
		} else {
			mState = State.seekingPlay;
			seekTo(progressSec * 1000);
			return false;
		}
	}

	public State getState() {
		return mState;
	}

	/**
	 * Only stores the caller's listener; the platform keeps calling the internal one, which
	 * forwards.
	 */
	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		resetOnPreparedListener = listener;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		resetOnCompletionListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		resetOnSeekCompleteListener = listener;
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		resetOnErrorListener = listener;
	}

	@Override
	public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		super.setDataSource(path);
		// Set only after super returns, so a throwing setDataSource leaves the flag as it was. The
		// -1 makes getDuration report 0 until the new source is prepared.
		canPrepared = true;
		duration = -1;
	}

	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		super.setDataSource(context, uri, headers);
		canPrepared = true;
		duration = -1;
	}

	@Override
	public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
		super.setDataSource(fd, offset, length);
		canPrepared = true;
		duration = -1;
	}

	@Override
	public void reset() {
		needToPlay = false;
		canPrepared = false;
		mState = State.init;
		duration = -1;
		super.reset();
	}

	@Override
	public void prepare() throws IllegalStateException {
		// Redirected to the async path, so the prepared result only ever arrives through
		// onPrepared.
		ZNLog.d(TAG, "prepare() called 此方法未调用，转为调用  prepareAsync(): ");
		prepareAsync();
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		if (canPrepared) {
			mState = State.preparing;
			super.prepareAsync();
		} else {
			ZNLog.d(TAG, "prepareAsync() called 资源未准备好 无效调用: ");

		}
	}

	@Override
	public void stop() throws IllegalStateException {
		needToPlay = false;
		basePaused = false;
		// init is also the state after reset and onError, so only the flag changes and the
		// platform stop is skipped.
		if (mState == State.init) {
			mState = State.stop;
			return;
		}
		mState = State.stop;
		super.stop();
	}

	@Override
	public void pause() throws IllegalStateException {
		needToPlay = false;
		basePaused = false;
		if (mState == State.init) {
			//视频一直未开启, 调用此方法无效
			mState = State.stop;
			return;
		}
		mState = State.stop;
		super.pause();
		// Set only after super.pause returns, so a throwing pause leaves basePaused false and
		// salfStart will prepare again instead of resuming.
		basePaused = true;
	}

	@Override
	public void start() throws IllegalStateException {
		// Clears the pending request because it is being fulfilled; the start made from
		// onSeekComplete also lands here.
		needToPlay = false;
		if (mState == State.init) {
			//视频一直未开启, 调用此方法无效
			ZNLog.d(TAG, "start() called : 数据未准备好mState==State.init  不应该走这里");
			return;
		}
		mState = State.playing;
		if (!isPlaying()) {
			super.start();
		}
	}

	@Override
	public void seekTo(int msec) throws IllegalStateException {
		super.seekTo(msec);
	}


	public OnPreparedListener onPreparedListener = new OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			ZNLog.d(TAG, "onPrepared() called : mp = [" + mp + "]");
			mState = State.prepared;
			// Marks the player as prepared so the first getDuration call reads the real length and
			// caches it.
			duration = 0;
			// With a pending play, the caller's onPrepared fires here only if playback started at
			// once. If a seek was needed, onSeekComplete reports it instead.
			if (needToPlay) {
				boolean started = playWhenPrepared(progressPlay);
				if (started && resetOnPreparedListener != null) {
					resetOnPreparedListener.onPrepared(mp);
				}
			} else if (resetOnPreparedListener != null) {
				resetOnPreparedListener.onPrepared(mp);
			}
		}
	};

	@Override
	public int getDuration() {
		ZNLog.d(TAG, "getDuration() called : media= " + this + "   == mState=" + mState.name());
		if (duration == -1) {
			//没有资源 或者没有准备完成
			return 0;
		}

		// A failed read leaves 0, so the next call tries again.
		if (duration == 0) {
			try {
				duration = super.getDuration();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return duration;
	}

	/**
	 * 播放完毕时避免进度条不走满
	 */
	@Override
	public int getCurrentPosition() {
		// A paused player (stop) and a player that is seeking both report 0 here.
		if (mState == State.init || mState == State.preparing || mState == State.seekingPlay || mState == State.stop) {
			return 0;
		}

		try {
			// Near the end after completion, the full length is returned so a progress bar fills.
			// With duration 60000 and position 59400, the gap is 600 < 1000, so it returns 60000.
			if (mState == State.complete && super.getCurrentPosition() > 0 && getDuration() - super.getCurrentPosition() < 1000) {
				return super.getDuration();
			} else {
				return super.getCurrentPosition();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public boolean isPlaying() {
		// After reset, error, stop or pause this reports false without asking the platform.
		if (mState == State.init || mState == State.stop) {
			return false;
		}
		return super.isPlaying();
	}

	public OnSeekCompleteListener onSeekCompleteListener = new OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(MediaPlayer mp) {
			ZNLog.d(TAG, "onSeekComplete() called : mp = [" + mp + "]");
			// Only a seek started by playWhenPrepared with a pending play starts playback and is
			// reported as onPrepared. Any other seek goes to the caller's seek listener.
			if (needToPlay && mState == State.seekingPlay) {
				if (!mp.isPlaying()) {
					mp.start();
				}
				if (resetOnPreparedListener != null) {
					resetOnPreparedListener.onPrepared(mp);
				}
			} else if (resetOnSeekCompleteListener != null) {
				resetOnSeekCompleteListener.onSeekComplete(mp);
			}
		}
	};
	public OnCompletionListener onCompletionListener = new OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			ZNLog.d(TAG, "onCompletion() called : mp = [" + mp + "]");
			needToPlay = false;
			mState = State.complete;
			if (resetOnCompletionListener != null) {
				resetOnCompletionListener.onCompletion(mp);
			}
		}
	};
	public OnErrorListener onErrorListener = new OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			ZNLog.d(TAG, "onError() called : mp = [" + mp + "], what = [" + what + "], extra = [" + extra + "]");
			// Back to init, so later start, pause and stop skip the platform player, and salfStart
			// prepares again. Returning false lets the platform go on to call onCompletion.
			needToPlay = false;
			mState = State.init;
			if (resetOnErrorListener != null) {
				return resetOnErrorListener.onError(mp, what, extra);
			}
			return false;
		}
	};
}
