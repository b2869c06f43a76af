package lantator.zdevicetest;

import android.content.res.XmlResourceParser;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.text.DecimalFormat;

import javax.microedition.khronos.opengles.GL10;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds one mesh read from an XML mesh description. It is drawn as indexed triangles through
 * OpenGL ES 1.x.
 */
public class DrawModelOgre {

	private FloatBuffer mVertexBuffer;	//Vertex buffer
	private FloatBuffer mColorBuffer;	//Diffuse Colour buffer
	private FloatBuffer mNormalBuffer;	//Vertex normals buffer
	private ShortBuffer mIndexBuffer;	//Index Array buffer
	private FloatBuffer mTexBuffer; 	//Texture coordinate buffer
	/**
	 * Holds three indices per face, so a faces count of 4 gives 12. glDrawElements reads this many
	 * shorts from the index buffer.
	 */
	private int faceCount = 0;			//Number of indices (used in drawing)

	//This function translates the array data into an OpenGL ES acceptable float buffer.
	private FloatBuffer makeFloatBuffer(float[] arr) {
		//Assign local variables
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		// GL pointer calls read direct buffers in native byte order without conversion. Each float
		// takes 4 bytes.
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		
		//Cast array into processable format
		fb.put(arr);
        // Rewinding makes GL read from the first element rather than from the end position left by
        // put.
        fb.position(0);
        return fb;
	}
	
	//This function translates the array data into an OpenGL ES acceptable short buffer.
	private ShortBuffer makeShortBuffer(short[] arr) {
		//Assign local variables
    	ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
        bb.order(ByteOrder.nativeOrder());
        ShortBuffer ib = bb.asShortBuffer();
        
        //Cast array into processable format
        ib.put(arr);
        // Rewinding makes GL read the indices from the start rather than from the end position
        // left by put.
        ib.position(0);
        return ib;
	}
	
	//DEFINITIONS -> FORMAT
	//Vertex, Vertex Normal Coordinates -> (X,Y,Z)
	//Index Array -> (V1,V2,V3) which correspond to face defined by indices
	//Colour Diffusion -> (Red,Green,Blue, Alpha)
	//Texture Coordinates -> (U,V)
	
	//XML Loader (Creates a DrawModelOgre object populated with model data)
    public DrawModelOgre(XmlResourceParser xrp) {
    	//Coordinate/index buffer declaration
    	float coords[] = null; 			//Vertex coordinates
    	float colcoords[] = null;		//Vertex colour coordinates
    	short icoords[] = null;			//Index coordinates
    	float ncoords[] = null;			//Vertex normal coordinates
    	float tcoords[] = null;			//Vertex texture coordinates
    	
    	//Process Counters
    	int i=0,ii=0,iii=0,iv=0,tc=0;
    	DecimalFormat df = new DecimalFormat("0.###E0");
    	
    	try {
			// Check if the document has ended yet
			while(xrp.getEventType() != XmlPullParser.END_DOCUMENT)
			{
                // Errors from one tag are caught per event. A malformed element loses its
                // remaining values, but parsing carries on with the next event.
                try {
                    // Start of processing tag - Process to determine tagName, get count and initialise vertex, index & other buffers
                    if(xrp.getEventType() == XmlPullParser.START_TAG)
                    {
                        String tagName = xrp.getName();
                        // Get index count and initialise index buffer
                        if(tagName.equals("faces"))
                        {
                            // A missing count attribute yields 0, which gives an empty index array
                            // and nothing is drawn.
                            int c = xrp.getAttributeIntValue(null, "count", 0);
                            faceCount = c*3;
                            icoords = new short[faceCount];
                        }
                        // Get vertex count, initalise sub vertex buffers
                        if(tagName.equals("geometry"))
                        {
                            // One vertexcount sizes all four per-vertex arrays: 3 floats for
                            // position and normal, 4 for colour and 2 for texture. For 100
                            // vertices that is 300, 300, 400 and 200.
                            int c = xrp.getAttributeIntValue(null, "vertexcount", 0);
                            coords = new float[c*3];
                            ncoords = new float[c*3];
                            colcoords = new float[c*4];
                            tcoords = new float[c*2];
                        }
                        // Geometry Vertex
                        if(tagName.equals("position"))
                        {
                            String fx = xrp.getAttributeValue(null, "x");
                            String fy = xrp.getAttributeValue(null, "y");
                            String fz = xrp.getAttributeValue(null, "z");

                            // A missing or non-numeric attribute throws here, and the inner catch
                            // drops this tag.
                            float x = new Float(fx).floatValue();
                            float y = new Float(fy).floatValue();
                            float z = new Float(fz).floatValue();

                            ///Geometry data
                            if(coords != null){//add if set
                                // The counter advances by 3 per position, so vertices fill in
                                // document order. More positions than vertexcount throw, and the
                                // extras are dropped by the inner catch.
                                coords[i++] = x;
                                coords[i++] = y;
                                coords[i++] = z;
                            }
                        }
                        // Geometry Normal
                        if(tagName.equals("normal"))
                        {
                            String fx = xrp.getAttributeValue(null, "x");
                            String fy = xrp.getAttributeValue(null, "y");
                            String fz = xrp.getAttributeValue(null, "z");

                            float x = new Float(fx).floatValue();
                            float y = new Float(fy).floatValue();
                            float z = new Float(fz).floatValue();
                            ///Normal data
                            if(ncoords != null){//add if set
                                ncoords[ii++] = x;
                                ncoords[ii++] = y;
                                ncoords[ii++] = z;
                            }
                        }
                        // Geometry Face
                        if(tagName.equals("face"))
                        {
                            int v1 = xrp.getAttributeIntValue(null, "v1", 0);
                            int v2 = xrp.getAttributeIntValue(null, "v2", 0);
                            int v3 = xrp.getAttributeIntValue(null, "v3", 0);
                            ///Index data(short)
                            if(icoords != null){//add if set
                                // Only the low 16 bits are kept, matching the GL_UNSIGNED_SHORT
                                // type used in draw, so vertex numbers must fit in 16 bits.
                                icoords[iii++] = (short)v1;
                                icoords[iii++] = (short)v2;
                                icoords[iii++] = (short)v3;
                            }
                        }
                        // Diffuse colour
                        if(tagName.equals("colour_diffuse"))
                        {
                            String f = xrp.getAttributeValue(null, "value");
                            String[] ss = f.split(" ");
                            float x = 0.0f;
                            float y = 0.0f;
                            float z = 0.0f;
                            float w = 1.0f; // Forced 1.0

                            // Only the first three space-separated values are read. Alpha is
                            // always 1.0 whatever the file holds.
                            x = Float.parseFloat(ss[0]);
                            y = Float.parseFloat(ss[1]);
                            z = Float.parseFloat(ss[2]);
                            w = 1.0f;

                            ///Colour data
                                colcoords[iv++] = x;
                                colcoords[iv++] = y;
                                colcoords[iv++] = z;
                                colcoords[iv++] = w;
                        }
                        if(tagName.equals("texcoord"))
                        {
                            String fu = xrp.getAttributeValue(null, "u");
                            String fv = xrp.getAttributeValue(null, "v");


                            // Texture coordinates fill two floats per vertex in document order,
                            // like positions and normals.
                            float u = new Float(fu).floatValue();
                            float v = new Float(fv).floatValue();
                            ///Texture data
                            if(tcoords != null){//add if set
                                tcoords[tc++] = u;
                                tcoords[tc++] = v;
                            }
                        }
                    }
		
                    // End of processing tag
                    if(xrp.getEventType() == XmlPullParser.END_TAG)
                    {
                    }
				}//try
                
				catch (Exception e) {
                    e.printStackTrace();
                }
                    
                // Continue to the next tag
				xrp.next();
			}//while

		}//try

        // If the file failed to load
		catch (IOException e) {
            Log.e("TAG", "Unable to read resource file");
			e.printStackTrace();

        }catch(XmlPullParserException XPPE)
        {
                Log.e("TAG","Failure of .getEventType or .next, probably bad file format");
                XPPE.toString();
        }
        finally {
            // Close the document
            xrp.close();
        }
            // Without geometry there is nothing to draw, so empty buffers are used
            if (coords == null) { coords = ncoords = colcoords = tcoords = new float[0]; faceCount = 0; }
            if (icoords == null) { icoords = new short[0]; }
            // Create the buffers
            mVertexBuffer = makeFloatBuffer(coords);
            mColorBuffer = makeFloatBuffer(colcoords);
            mNormalBuffer = makeFloatBuffer(ncoords);
            mIndexBuffer = makeShortBuffer(icoords);
            mTexBuffer = makeFloatBuffer(tcoords);
	}	

	//This is the draw function that is called when displaying the object
	public void draw(GL10 gl) {
		gl.glFrontFace(GL10.GL_CCW);	// Front face is in counter-clockwise order(facing up)
		// A stride of 0 means tightly packed data: 3 floats per vertex and 2 per texture
		// coordinate. The colour buffer is not bound here.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, mNormalBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexBuffer);
        
		// These pointers only take effect if the matching client states are enabled on the GL
		// context.
		gl.glDrawElements(GL10.GL_TRIANGLES, faceCount, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
	}
}
