package W5;

/** The state a WorkManager operation reports: success (androidx.work.v_2), failure (t_2) or in progress (w_2.Y8). */
public class b_2 {
}
