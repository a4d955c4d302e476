package de.zenlatro.fx.widget;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.List;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.stage.Stage;
import javafx.util.Duration;

/**
 * Heartbeat-Monitor (own process): the answer times of the server from a heartbeat log ("HH:mm:ss;ms" a line, -1 = no
 * answer, written by the client manager), reloaded every 10 s. Arguments: -logfile file. It ends with the program that
 * started it.
 */
public class HeartbeatVisualizer
{
	public static void main(String[] args)
	{
		String datei = "";
		for (int i = 0; i + 1 < args.length; i++)
			if ("-logfile".equals(args[i]))
				datei = args[i + 1];
		Path pfad = Path.of(datei);
		// Started by the program: it ends when the program ends.
		ProcessHandle.current().parent().ifPresent(programm -> programm.onExit().thenRun(() -> System.exit(0)));
		Platform.startup(() -> {
			NumberAxis zeit = new NumberAxis();
			zeit.setLabel("Uhrzeit (Stunden)");
			zeit.setForceZeroInRange(false);
			NumberAxis ms = new NumberAxis();
			ms.setLabel("Antwortzeit (ms)");
			LineChart<Number, Number> chart = new LineChart<>(zeit, ms);
			chart.setCreateSymbols(false);
			chart.setAnimated(false);
			Laden(chart, pfad);
			Timeline timeline = new Timeline(new KeyFrame(Duration.seconds(10), e -> Laden(chart, pfad)));
			timeline.setCycleCount(Animation.INDEFINITE);
			timeline.play();
			Stage stage = new Stage();
			stage.setTitle("Heartbeat-Monitor");
			stage.setScene(new Scene(chart, 900, 500));
			stage.setOnHidden(e -> System.exit(0));
			stage.show();
		});
	}

	private static void Laden(LineChart<Number, Number> chart, Path pfad)
	{
		XYChart.Series<Number, Number> serie = new XYChart.Series<>();
		serie.setName("Antwortzeit des Servers");
		chart.setTitle("Heartbeat " + pfad.getFileName());
		try
		{
			for (String zeile : Files.readAllLines(pfad))
			{
				String[] teile = zeile.split(";");
				if (teile.length == 2)
					serie.getData().add(new XYChart.Data<>(LocalTime.parse(teile[0].trim()).toSecondOfDay() / 3600.0, Long.parseLong(teile[1].trim())));
			}
		}
		catch (Exception e)
		{
			chart.setTitle(String.valueOf(e.getLocalizedMessage()));
		}
		chart.getData().setAll(List.of(serie));
	}
}
