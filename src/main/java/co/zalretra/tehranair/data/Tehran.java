/*
 * Serializable holder for today's pollutant and index readings plus last-week and last-month date
 * and psi pairs, all kept as strings that Calculater and DrawView parse with Integer.parseInt.
 */
package co.zalretra.tehranair.data;

import java.io.Serializable;

public class Tehran implements Serializable {
	private static final long serialVersionUID = -8969514837687285389L;
	public Today today;
	public Before [] lastWeek;
	public Before [] lastMonth;

	/**
	 * As a non-static inner class, each instance holds and serializes a reference to its enclosing
	 * Tehran.
	 */
	public class Today implements Serializable {
		private static final long serialVersionUID = -4047784668070549582L;
		public String psi;
		public String yesterdayPsi;
		public String PM10;
		public String PM25;
		public String CO;
		public String SO2;
		public String NO2;
		public String O3;
		public String AQI;
		public String source;
		public String date;
	}

	public class Before implements Serializable {

		private static final long serialVersionUID = -6970921008733935861L;
		public String date;
		public String psi;
	}
}
