// Stand-in for the eGame pay SDK (billing), which isn't rebuilt here.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {

	void exit();

	void cancel();
}
