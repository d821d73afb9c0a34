/*
 * Caches effect data in two maps keyed by the effect ID as a decimal string, and asks the server,
 * through session type 125, for anything not held. loadEffect caches an empty Effect and sends
 * subcommand 2, while findEffect tries the local store, then a bundled PNG, then sends subcommand
 * 1. storeEffect puts received bytes into the image entry. After clears, the maps are null until
 * cinitclone runs again.
 */
package k;

import javax.microedition.lcdui.Image;

public final class  ItemFitter{
    
    
    public static EffectMap autoEffectCache;
    public static EffectMap effectCache;
    
    static {
        Static.regClass(68);
        cinitclone();
    }
    
    public static void cinitclone()
    {
        autoEffectCache = new EffectMap();
        effectCache = new EffectMap();
    }
    
    
    public static Effect loadEffect(short effectID)
    {
        // The empty Effect is stored before the request goes out, so later calls for the same ID
        // get that same object and send nothing.
        Effect objInSoul =  (Effect)effectCache.get(String.valueOf(effectID));
        if(null==objInSoul)
        {
            objInSoul = new Effect();
            effectCache.put(String.valueOf(effectID), objInSoul);
            Connector conn;
            conn = Connector.getInstance();
            
          
            Session session = null;
            try
            {
                session = new Session((byte)125);
                session.out.writeByte(2);
                session.out.writeShort( effectID);
                conn.client.write(session);
            }catch(Exception e)
            {
                e.printStackTrace();
            }finally
            {
                
                session.close();
                session = null;
            }
            

        }
        
        return objInSoul;
    }
    
    public static void storeEffect(short effectId, byte[] data){
        EffectImage drawInfo = null;
        try {
	    drawInfo = (EffectImage)autoEffectCache.get(String.valueOf(effectId));
            
	    if (drawInfo == null) {
		drawInfo = new EffectImage();
	    }
	    // Empty data only stamps the time, so findEffect waits before asking again.
	    autoEffectCache.put(String.valueOf(effectId), drawInfo);
	    if (data.length > 0) {
		drawInfo.image = Image.createImage(data, 0, data.length);
	    } else {
		drawInfo.time = (int)(System.currentTimeMillis() / 1000L);
	    }
	} catch (Exception exception) {
	}
    }
    
    public static EffectImage findEffect(short effectId)
    {
        EffectImage drawInfo = null;
		Connector conn;
		try {
			drawInfo = (EffectImage)autoEffectCache.get(String.valueOf(effectId));

			// An entry without an image re-reads the local store on every call, even inside the
			// retry window.
			if (drawInfo == null || drawInfo.image == null) {
				if (drawInfo == null) {
					drawInfo = new EffectImage();

					autoEffectCache.put(String.valueOf(effectId), drawInfo);
				}
				drawInfo.image = ImageUtil.create(LocalStore.read("effect " + effectId));

				if (drawInfo.image != null) {
					return drawInfo;
				}
				// retry at most once every 10 seconds
				if (System.currentTimeMillis() / 1000L - drawInfo.time <= 10L) {
					return drawInfo;
				}
				drawInfo.time = (int)(System.currentTimeMillis() / 1000L);
				// Negative IDs skip the bundled resource and go straight to the server request.
				if (effectId >= 0) {
					drawInfo.image = Resources.loadImage("/eff_auto/" + effectId + ".png");
				}

				if (drawInfo.image != null) {
					return drawInfo;
				}
				// Offline, the time was already stamped above, so the next attempt still waits 10
				// seconds.
				if (!Game.getInstance().connected) {
					return drawInfo;
				}
				conn = Connector.getInstance();
			} else {
				return drawInfo;
			}
		} catch (Exception e) {
			return null;
		}

		Session session = null;
		try {
            session = new Session((byte)125);
            session.out.writeByte(1);
            session.out.writeShort( effectId);
            conn.client.write(session);
        }catch(Exception e)
        {
            e.printStackTrace();
        }finally
        {
            
            try {
                session.close();
            } catch (Exception ex) {
                return null;
            }
            session = null;
            
        }
		// Stamping again after sending restarts the 10-second window from when the request went
		// out.
		drawInfo.time = (int)(System.currentTimeMillis() / 1000L);
	
		return drawInfo;
    }

    
    public static void clears()
    {
        effectCache=null;
        autoEffectCache= null;
    }

    
}
