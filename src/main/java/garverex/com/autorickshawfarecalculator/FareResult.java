/*
 * Prices one route from a FareInfo and the route's raw distance and time. Distance is divided by
 * 1000 and time by 60, which truncates it. The minimum fare is charged up to the minimum distance,
 * with the per-km rate added beyond it.
 */
package garverex.com.autorickshawfarecalculator;

//Use to store fare and route info
public class FareResult {

    private int fare;
        private int nightFare;
        private int time;
        private float distance;
        private String nightRateTiming;

        public FareResult(FareInfo currentFare, double currentDistance, double currentTime) {
            nightRateTiming = currentFare.getNightRateTiming();
            distance = (float)currentDistance/1000;
            time = (int)(currentTime/60);
            fare = (int)currentFare.getMinFare();
            nightFare = (int)(fare * currentFare.getNightRate());
            if(!((float)(currentDistance / 1000) < currentFare.getMinDistance())) {
                // The compound assignment truncates to int. For example, minFare 25, minDistance
                // 1.5, rate 12, night rate 1.5 and 4000 m give 25 + 2.5*12 = 55, and a night fare
                // of (int)82.5 = 82.
                fare += (((float)currentDistance/1000) - currentFare.getMinDistance()) * currentFare.getRatePerKm();
                nightFare = (int)(fare * currentFare.getNightRate());
            }
        }

        public int getFare() {
            return fare;
        }

        public int getNightFare() {
            return nightFare;
        }

        public int getTime() {
            return time;
        }

        public float getDistance() {
            return distance;
        }

        public String getNightRateTiming() {
            return nightRateTiming;
        }
}
