package lantator.zdevicetest;

import android.app.Activity;
import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.opengl.GLSurfaceView;

// Methods that build the HTML pieces of the log page:
// the page header and footer, a section header for a detected or missing item, and table rows.
public class LogZDeviceTest extends Activity implements
	SensorEventListener, LocationListener, GLSurfaceView.Renderer {
	
	// Version de la aplicación
	String	numeroVersion = "";
	
	// Datos a mostrar en el .html del log del usuario
	
	String	SacaInicioHTML(String fechatmp,String hora,String android_id,
			String manufacturer,String model){
		// Starts the page and leaves the html, body and outer 650px table open. SacaFinHTML closes
		// all three, so a log is this header, then rows, then SacaFinHTML, in that order. Java
		// string concatenation writes any null argument as the text "null".
		String	html = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n";
			html = html + "<html>\n";
			html = html + "	<head>\n";
			html = html + "		<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n";
			html = html + "		<title>Z-DeviceTest Log " + fechatmp + "(" + android_id + ")</title>\n";
			html = html + "		<link href=\"style.css\" rel=\"stylesheet\" type=\"text/css\">\n";
			html = html + "	</head>\n";
			html = html + "	<body>\n";
			// The p.shadow rule is declared here because both this header and SacaFinHTML use that
			// class, so changing it changes both.
			html = html + "		<style type=\"text/css\">";
			html = html + "			p.shadow { text-shadow: 0px 0px 1px black; color:#e0781b; font-size:150% }";
			html = html + "		</style>";
			// Rows added between header and footer must have two cells, or one cell with colspan
			// 2, to fit this table's layout.
			html = html + "		<table width=\"650px\" border=1 cellspacing=0 cellpadding=2 bordercolor=\"888888\">\n";
			html = html + "			<tr>";
			html = html + "				<td colspan=\"2\">";
			html = html + "					<table width=\"100%\">";
			html = html + "						<tr>";
			html = html + "							<td>";
			html = html + "								<a href=\"https://market.android.com/details?id=lantator.zdevicetest&feature=more_from_developer\">";
			html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-zdevicetest.png\" border=\"0\">";
			html = html + "								</a>";
			html = html + "							</td>";
			html = html + "							<td>";
			html = html + "								<table align=\"center\">";
			html = html + "									<tr align=\"center\">";
			html = html + "										<td><img src=\"http://z-devicetest.example/images_log/icon_zdevicetest.png\" border=\"0\"></td>";
			// Manufacturer and model are joined with one space and placed in the markup as given.
			html = html + "										<td align=\"left\"><p class=\"shadow\"><b>" + manufacturer + " " + model + "</b><p></td>";
			html = html + "									</tr>";
			html = html + "									<tr align=\"center\">";
			// These texts come from the app's string resources through the Activity, so they
			// follow the device language.
			html = html + "										<td colspan=\"2\">" + getString(R.string.log_creado) + " " + fechatmp + " " + getString(R.string.a_las) + 
						" " + hora + " " + getString(R.string.por) + "</td>";
			html = html + "									</tr>";
			html = html + "									<tr align=\"center\">";
			// numeroVersion starts empty, so unless it is set before this call the link reads only
			// "Z-DeviceTest ".
			html = html + "										<td colspan=\"2\"><a href=\"http://z-devicetest.example\">Z-DeviceTest " + numeroVersion + "</a></td>";
			html = html + "									</tr>";
			html = html + "								</table>";
			html = html + "							</td>";
			html = html + "							<td valign=\"top\" align=\"right\">";
			html = html + "								<a href=\"http://www.maker.example\"><img src=\"http://z-devicetest.example/images_log/logo-maker.png\" border=\"0\"></a>";
			html = html + "							</td>";
			html = html + "						</tr>";
			html = html + "					</table>";
			html = html + "				</td>";
			html = html + "			</tr>";
			
		return	html;
	}
	
	/**
	 * Closes what SacaInicioHTML opened. After the promotional rows it ends the outer table, the
	 * body and the html element, so nothing may be appended after its output.
	 */
	String	SacaFinHTML(){
		String	html = "			<tr>";
		html = html + "			<td colspan=\"2\">";
		html = html + "				<table>";
		html = html + "					<tr>";
		html = html + "						<td colspan=\"2\"><b>" + getString(R.string.otros_productos) + "</b></td>";
		html = html + "					</tr>";
		html = html + "						<tr><td></td><td></td></tr>";
		html = html + "						<tr><td></td><td></td></tr>";

		html = html + "						<tr>";
		html = html + "							<td>";
		html = html + "								<a href=\"https://market.android.com/details?id=lantator.zdevicetestadfree\">";
		html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-zdevicetestadfree.png\" border=\"0\">";
		html = html + "								</a>";
		html = html + "							</td>";
		html = html + "							<td>";
		html = html + "								<table>";
		html = html + "									<tr>";
		html = html + "										<td width=\"70px\"><img src=\"http://z-devicetest.example/images_log/icon_zdevicetestadfree.png\" border=\"0\"></td>";
		html = html + "										<td><a href=\"http://z-devicetest.example\">Z-DeviceTest Ad Free</a></td>";
		html = html + "									</tr>";
		html = html + "									<tr>";
		html = html + "										<td width=\"500px\" colspan=\"2\">" + getString(R.string.descripcion_zdevicetestadfree) + "</td>";
		html = html + "									</tr>";
		html = html + "								</table>";
		html = html + "							</td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		
		html = html + "			<tr>";
		html = html + "				<td colspan=\"2\">";
		html = html + "					<table>";
		html = html + "						<tr>";
		html = html + "							<td>";
		html = html + "								<a href=\"https://market.android.com/details?id=com.lantator.zgasoreduxFREE\">";
		html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-zgasoreduxfree.png\" border=\"0\">";
		html = html + "								</a>";
		html = html + "							</td>";
		html = html + "							<td>";
		html = html + "								<table>";
		html = html + "									<tr>";
		html = html + "										<td width=\"70px\"><img src=\"http://z-devicetest.example/images_log/icono_zgasoredux.png\" border=\"0\"></td>";
		html = html + "										<td><a href=\"http://z-gasoredux.example\">Z-GasoRedux</a></td>";
		html = html + "									</tr>";
		html = html + "									<tr>";
		html = html + "										<td width=\"500px\" colspan=\"2\">" + getString(R.string.descripcion_zgasoredux) + "</td>";
		html = html + "									</tr>";
		html = html + "								</table>";
		html = html + "							</td>";
		html = html + "						</tr>";
		html = html + "						<tr>";
		html = html + "							<td colspan=\"2\" align=\"center\"><p class=\"shadow\"><b><a href=\"http://gasoredux.example\">" + 
				getString(R.string.aplicacion_gratuita) + "</a></b><p></td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		
		html = html + "			<tr>";
		html = html + "				<td colspan=\"2\">";
		html = html + "					<table>";
		html = html + "						<tr>";
		html = html + "							<td>";
		html = html + "								<a href=\"https://market.android.com/details?id=com.lantator.zscreenrecorder\">";
		html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-zscreenrecorder.png\" border=\"0\">";
		html = html + "								</a>";
		html = html + "							</td>";
		html = html + "							<td>";
		html = html + "								<table>";
		html = html + "									<tr>";
		html = html + "										<td width=\"70px\"><img src=\"http://z-devicetest.example/images_log/icono_zscreenrecorder.png\" border=\"0\"></td>";
		html = html + "										<td><a href=\"http://z-screenrecorder.example\">Z-ScreenRecorder</a></td>";
		html = html + "									</tr>";
		html = html + "									<tr>";
		html = html + "										<td width=\"500px\" colspan=\"2\">" + getString(R.string.descripcion_zscreenrecorder) + "</td>";
		html = html + "									</tr>";
		html = html + "								</table>";
		html = html + "							</td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		
		html = html + "			<tr>";
		html = html + "				<td colspan=\"2\">";
		html = html + "					<table>";
		html = html + "						<tr>";
		html = html + "							<td>";
		html = html + "								<a href=\"https://market.android.com/details?id=com.lantator.zscreenrecorderpro\">";
		html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-zscreenrecorderpro.png\" border=\"0\">";
		html = html + "								</a>";
		html = html + "							</td>";
		html = html + "							<td>";
		html = html + "								<table>";
		html = html + "									<tr>";
		html = html + "										<td width=\"70px\"><img src=\"http://z-devicetest.example/images_log/icono_zscreenrecorderpro.png\" border=\"0\"></td>";
		html = html + "										<td><a href=\"http://z-screenrecorder.example\">Z-ScreenRecorder Pro</a></td>";
		html = html + "									</tr>";
		html = html + "									<tr>";
		html = html + "										<td width=\"500px\" colspan=\"2\">" + getString(R.string.descripcion_zscreenrecorderpro) + "</td>";
		html = html + "									</tr>";
		html = html + "								</table>";
		html = html + "							</td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		
		html = html + "			<tr>";
		html = html + "				<td colspan=\"2\">";
		html = html + "					<table>";
		html = html + "						<tr>";
		html = html + "							<td>";
		html = html + "								<a href=\"https://market.android.com/details?id=com.lantator.z3dfx2\">";
		html = html + "									<img src=\"http://z-devicetest.example/images_log/qrcode-z3dfx.png\" border=\"0\">";
		html = html + "								</a>";
		html = html + "							</td>";
		html = html + "							<td>";
		html = html + "								<table>";
		html = html + "									<tr>";
		html = html + "										<td width=\"70px\"><img src=\"http://z-devicetest.example/images_log/logo_z3dfx.png\" border=\"0\"></td>";
		html = html + "										<td><a href=\"http://z-3dfx.example\">Z-3dfx</a></td>";
		html = html + "									</tr>";
		html = html + "									<tr>";
		html = html + "										<td width=\"500px\" colspan=\"2\">" + getString(R.string.descripcion_z3dfx) + "</td>";
		html = html + "									</tr>";
		html = html + "								</table>";
		html = html + "							</td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		
		html = html + "			<tr>";
		html = html + "				<td colspan=\"2\">";
		html = html + "					<table align=\"center\">";
		html = html + "						<tr align=\"center\">";
		html = html + "							<td><b><a href=\"http://www.maker.example\">" + getString(R.string.visitanos_en_lantator) + "</a></b></td>";
		html = html + "						</tr>";
		html = html + "						<tr align=\"center\">";
		html = html + "							<td><b><a href=\"http://www.maker.example\"><img src=\"http://z-devicetest.example/images_log/logo-maker-z.png\"></a></b></td>";
		html = html + "						</tr>";
		html = html + "					</table>";
		html = html + "				</td>";
		html = html + "			</tr>";
		// This closes the table opened in SacaInicioHTML, not one opened in this method.
		html = html + "		</table>\n";
		html = html + "	</body>\n";
		html = html + "</html>\n";
		
		return html;
	}
	
	/**
	 * Builds the header row for one item. icono is a file-name stem: "gps" yields gps_c.png when
	 * disponible is true and gps_bn.png otherwise. The row also gets an ok or error badge and a
	 * green or red status line.
	 */
	String	SacaCabecera(boolean disponible, String icono, String texto){
		String	html = "<tr>\n";
		html = html + "<th colspan=\"2\">\n";
		// position:relative makes the absolute offsets below count from this div rather than from
		// the page.
		html = html + "<div style=\"position:relative\" align=\"left\">\n";
		if (disponible){
			html = html + "<img src=\"http://z-devicetest.example/images_log/" + icono + "_c.png\" width=\"64\" height=\"64\" border=\"0\">\n";
			// The 18x20 badge sits at left 23, top 22, so its centre is at 23+9=32 and 22+10=32,
			// the middle of the 64x64 icon. Resizing either image means recomputing these offsets.
			html = html + "<img style=\"position:absolute;left:23px;top:22px\" src=\"http://z-devicetest.example/images_log/ok.png\" width=\"18\" height=\"20\" border=\"0\">\n";
			// The text starts at 70px, 6px past the 64px icon, so keep the two in step.
			html = html + "<p style=\"position:absolute;left:70px;top:0px\">" + texto + "<br><font color=\"green\">" + getString(R.string.detectado) + "</font></p>\n";
		}
		else{
			html = html + "<img src=\"http://z-devicetest.example/images_log/" + icono + "_bn.png\" width=\"64\" height=\"64\" border=\"0\">\n";
			html = html + "<img style=\"position:absolute;left:23px;top:22px\" src=\"http://z-devicetest.example/images_log/error.png\" width=\"18\" height=\"20\" border=\"0\">\n";
			html = html + "<p style=\"position:absolute;left:70px;top:0px\">" + texto + "<br><font color=\"red\">" + getString(R.string.no_detectado) + "</font></p>\n";
		}
		html = html + "</div>\n";
		html = html + "</th>\n";
		html = html + "</tr>\n";
		
		return	html;
	}
	
	/**
	 * Two-cell row with the label in bold on the left and the value on the right, each half the
	 * width. Both strings are placed in the markup as given.
	 */
	String	EscribeLinea(String id, String datos){
		String	html = "<tr>\n";
		html = html + "<td width=\"50%\"><b>" + id + "</b></td>";
		html = html + "<td width=\"50%\">" + datos + "</td>\n";
		html = html + "</tr>\n";
		
		return	html;
	}
	
	/**
	 * Single bold cell spanning both columns, for a label with no value.
	 */
	String	EscribeLinea(String id){
		String	html = "<tr>\n";
		html = html + "<td width=\"50%\" colspan=\"2\"><b>" + id + "</b></td>";
		html = html + "</tr>\n";
		
		return	html;
	}
	
}
