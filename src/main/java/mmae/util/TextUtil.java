/*
 * Static helpers: width measuring and line wrapping in the small or large bold system font,
 * separator-based field extraction and number parsing, a UTF-8 decoder, outlined text drawing and
 * cutting a sprite sheet into transparent frames.
 */
package mmae.util;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextUtil{
    public static final int measureSmall(String s){
        int w=0;
        Font f=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
        for(int i=0;i<s.length();i++){
            w+=f.charWidth(s.charAt(i));
        }
        return w;
    }

    public static final int measureLarge(String s){
        int w=0;
        Font f=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE);
        for(int i=0;i<s.length();i++){
            w+=f.charWidth(s.charAt(i));
        }
        return w;
    }

	public static final String getSegment(String src,int n,String sep){
		int start=0,end=0;
		// Fields are numbered from 1; for "a,b,c" with n=2 the start is 2 and the end 3, giving
		// "b", while a missing field or an n below 1 returns the whole string.
		start=indexOfNth(src,n,sep);
		if(start==-1){ return src; }
		end=endOfNth(src,n,sep);
		return src.substring(start,end);
	}
	public static final int indexOfNth(String src,int n,String sep){
		if(n<1){ return -1; }
		if(n==1){ return 0; }
		int last=0,i=1;
		while(true){
			last=src.indexOf(sep,last);
			i++;
			if(last==-1){ return -1; }
			last+=sep.length();
			if(i==n){ break; }
		}
		return last;
	}
	/**
	 * Returns the position of the nth separator, or the string length when there are fewer than n.
	 */
	public static final int endOfNth(String src,int n,String sep){
		if(n<1){ return -1; }
		int last=0,i=0;
		while(true){
			last=src.indexOf(sep,last);
			i++;
			if(last==-1){
				return src.length();
			}
			if(i==n){ break; }
			last+=sep.length();
		}
		return last;
	}
	public static final int toInt(String src){
		if(src.trim().length()==0){ return 0; }
		// Blank text gives 0; any other text that is not a plain integer throws
		// NumberFormatException.
		return Integer.valueOf(src.trim()).intValue();
	}
	public static final String decodeUtf8(byte[] data,int offset,int length){
		// Each step consumes at least one byte, so twice the byte count leaves room for every char.
		char[] chars=new char[length*2];
		int pos=0,count=0;
		while(pos<length){
			try{
				char c;
				if((data[pos+offset]&0x80)!=0){
					// A lead byte with bit 0x20 set starts a three-byte sequence, otherwise a
					// two-byte one; C3 A9 gives (3<<6)+0x29 = 0xE9.
					if((data[pos+offset]&0x20)!=0){
						c=(char)(((data[pos+offset]&0xf)<<12)+((data[pos+1+offset]&0x3f)<<6)+(data[pos+2+offset]&0x3f));
						pos+=3;
					}else{
						c=(char)(((data[pos+offset]&0x1f)<<6)+(data[pos+1+offset]&0x3f));
						pos+=2;
					}
				}else{
					c=(char)data[pos+offset];
					pos++;
				}
				chars[count++]=c;
			}catch(Exception e){
				// a sequence cut off at the end of the array is skipped byte by byte
				pos++;
			}
		}
		return new String(chars,0,count);
	}
	private TextUtil(){
	}
	public static final void drawImageAt(Graphics g,Image img,int x,int y){
		g.drawImage(img,x,y,Graphics.TOP|Graphics.LEFT);
	}
	public static final String[] wrapText(String src,int maxWidth){
		Vector lines=new Vector();
		int w=0;
		Font f=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
		int lastBreaker=0,lineStart=0;
		for(int i=0;i<src.length();i++){
			w+=f.charWidth(src.charAt(i));
			// A line is cut before the char that reaches maxWidth, and that char starts the next
			// line, while a newline is dropped.
			if((w>=maxWidth)||(src.charAt(i)=='\n')){
				lastBreaker=i;
				lines.addElement(src.substring(lineStart,lastBreaker));
				lineStart=i;
				if(src.charAt(i)=='\n'){ lineStart++; }
				w=0;
			}
		}
		// The tail starts at the last break and skips it if it was a newline; an empty source
		// yields no lines.
		if(lastBreaker<src.length()){
			if(src.charAt(lastBreaker)=='\n'){ lastBreaker++; }
			lines.addElement(src.substring(lastBreaker,src.length()));
		}
		String[] result=new String[lines.size()];
		for(int i=0;i<lines.size();i++){
			result[i]=(String)lines.elementAt(i);
		}
		return result;
	}
	public static final void drawOutlinedString(Graphics g,String text,int x,int y,int outr,int outg,int outb,int fillr,int fillg,int fillb){
		// Four copies shifted one pixel each way form the outline, then the fill colour is drawn
		// over them.
		g.setColor(outr,outg,outb);
		g.drawString(text,x-1,y,Graphics.TOP|Graphics.LEFT);
		g.drawString(text,x+1,y,Graphics.TOP|Graphics.LEFT);
		g.drawString(text,x,y-1,Graphics.TOP|Graphics.LEFT);
		g.drawString(text,x,y+1,Graphics.TOP|Graphics.LEFT);
		g.setColor(fillr,fillg,fillb);
		g.drawString(text,x,y,Graphics.TOP|Graphics.LEFT);
	}
	public static final Image[] splitImage(Image src,int offset,int count,int frameW,int frameH){
		Image[] result=new Image[count];
		int x=0;
		for(int i=0;i<count;i++){
			result[i]=Image.createImage(frameW,frameH);
			// Offsets drop by frameW per frame; with a 64-wide source and frameW 16, offsets 0,
			// -16, -32 and -48 show source columns from 0, 16, 32 and 48, and -64 gives x 0 and y
			// -frameH, moving to the next row.
			x=offset%src.getWidth();
			int y=(offset/src.getWidth())*frameH;
			result[i].getGraphics().drawImage(src,x,y,Graphics.TOP|Graphics.LEFT);
			int pix[]=new int[frameW*frameH];
			result[i].getRGB(pix,0,frameW,0,0,frameW,frameH);
			// near-white and white pixels become transparent
			for(int j=0;j<pix.length;j++){
				if(pix[j]==0xfff8f8f8){ pix[j]=0x0; }
				if(pix[j]==0xffffffff){ pix[j]=0x0; }
			}
			result[i]=Image.createRGBImage(pix,frameW,frameH,true);
			offset-=frameW;
		}
		System.gc();
		return result;
	}
};
