/*
 * Declares the JallaTec key action codes, along with setters for a lock-screen flag, a key
 * restriction and key listeners, and two interception hooks that take a KeyEvent and a boolean
 * array the implementation can write into.
 */
package jallatec.policy;

import android.view.IKeyEventListener;
import android.view.KeyEvent;

public interface IKeyPolicy {
	/**
	 * JallaTec key event actions, numbered 71 to 76.
	 */
	int JALLATEC_KEY_DOWN = 71;
	int JALLATEC_KEY_RELEASE = 72;
	int JALLATEC_KEY_CLICK = 73;
	int JALLATEC_KEY_HOLD_BEGIN = 74;
	int JALLATEC_KEY_HOLD_END = 75;
	int JALLATEC_KEY_LONG_PRESS_TRIGGERED = 76;
	/**
	 * An alias of 76, so either name matches the same action value.
	 */
	int JALLATEC_KEY_LONG_CLICK = JALLATEC_KEY_LONG_PRESS_TRIGGERED;
	
    //当前是否在无操作窗口保持锁屏
    public void setHideLockScreen(boolean hideLockScreen);
    //设置当前窗口是否可以截取按键
    public void setKeyRestriction(boolean mask, int maskKeyCodes[]);
    //设置按键事件监听
    public void setKeyEventListener(IKeyEventListener listener);
    //取消按键事件监听
    public void unsetKeyEventListener(IKeyEventListener listener);
    //无队列拦截
    public int interceptKeyBeforeQueueing(KeyEvent event, int policyFlags, boolean isScreenOn, boolean []handled);
    //入队拦截
    public long interceptKeyBeforeDispatching(com.android.server.policy.WindowManagerPolicy.WindowState win,
			KeyEvent event, int policyFlags, boolean []handled);
}
