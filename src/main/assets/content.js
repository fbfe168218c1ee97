// 旧版内容页正文（content_day.html、content_night.html）的脚本：内容、上下篇、相关文章、点赞都经 window.news 取得
function getBody(){
  var n=window.news; if(!n)return;
  document.body.style.fontSize=[14,17,20][n.getTextSize()]+'px';
  document.getElementById('body').innerHTML=n.getBody();
  var up=document.getElementById('up'),down=document.getElementById('down');
  up.innerHTML=n.getUpcontent();up.style.display=n.getUpcontentDisplay();
  down.innerHTML=n.getDowncontent();down.style.display=n.getDowncontentDisplay();
  var rel=[n.getonecontent(),n.gettwocontent(),n.getthreecontent(),n.getfourcontent()],h='';
  for(var i=0;i<rel.length;i++)if(rel[i])h+='<div>'+rel[i]+'</div>';
  document.getElementById('rel').innerHTML=h;
  showGreat(n.getGreat()=='1');
}
function showGreat(done){document.getElementById('great').innerHTML=(done?'已赞 ':'赞 ')+window.news.updateGreat();}
function great(){if(window.news.setGreat()=='display')setTimeout(function(){showGreat(true)},800);}
function preAction(){window.news.preAction()}
function nextAction(){window.news.nextAction()}
function oneAction(){window.news.oneAction()}
function twoAction(){window.news.twoAction()}
function threeAction(){window.news.threeAction()}
function fourAction(){window.news.fourAction()}
