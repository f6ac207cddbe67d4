/*
 * Declares an init hook that receives the Application and runs nothing.
 */
import android.app.Application

fun init(app: Application) {

}
