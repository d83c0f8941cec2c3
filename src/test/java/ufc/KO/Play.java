package ufc.KO;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: runs the game as a phone would and plays the steps file given as -Dplay=FILE
 * (-Dlocale=ko-rKR sets the phone's language). Not one of the tests: run it by name.
 * The app's preferences are kept in target/play between runs, as a phone keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception
	{
		File out = new File("target/play");
		out.mkdirs();
		if(System.getProperty("locale") != null) RuntimeEnvironment.setQualifiers("+" + System.getProperty("locale"));
		File saved = new File(out, "option.xml");
		File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/option.xml");
		if(saved.exists())
		{
			prefs.getParentFile().mkdirs();
			Files.copy(saved.toPath(), prefs.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		GameRun run = new GameRun();
		for(String line : Files.readAllLines(new File(System.getProperty("play")).toPath()))
		{
			String[] w = line.trim().split("\\s+");
			System.out.println("> " + line);
			switch(w[0])
			{
			case "wait": run.ms(Long.parseLong(w[1])); break;
			case "down": run.send(MotionEvent.ACTION_DOWN, Integer.parseInt(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])); break;
			case "move": run.send(MotionEvent.ACTION_MOVE, Integer.parseInt(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])); break;
			case "up": run.up(Integer.parseInt(w[1])); break;
			case "back": run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); break;
			case "background": run.controller.pause().stop(); run.ms(1000); run.controller.restart().resume(); break;
			case "no": ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); run.ms(1); break;
			case "yes":
				// The game ends its process with System.exit: catch that, keep what it saved, stop.
				System.setSecurityManager(new ufc.ExitTrap());
				try
				{
					ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
					run.ms(1);
				}
				catch(SecurityException e)
				{
					System.out.println("process ended: " + e.getMessage());
				}
				finally
				{
					System.setSecurityManager(null);
				}
				if(prefs.exists()) Files.copy(prefs.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
				return;
			case "shot":
				try(FileOutputStream fos = new FileOutputStream(new File(out, w[1] + ".png")))
				{
					run.shot().compress(Bitmap.CompressFormat.PNG, 100, fos);
				}
				break;
			}
		}
	}
}
